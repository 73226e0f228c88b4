/*
 * Waits a fixed delay on the main thread, then starts MainActivity and finishes itself so that
 * Back does not return to the splash. The static lists live for the whole process:
 * AppListHelper.categorizeApps adds entries of appList to the type lists, then points the
 * category, hot and default fields at those same list objects, so a change made through one field
 * shows through its alias.
 */
package teldetor.videoplayer.basiccommon.laservices;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.appservice.model.AppInfo;

import java.util.ArrayList;

import teldetor.videoplayer.activity.MainActivity;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * The launcher: shows the splash screen, then opens MainActivity. It also holds the promo app
 * lists that the main screen fills from the promo service and the promo screens read.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The service's unsorted list; categorizeApps reads every entry of it.
     */
    public static ArrayList<AppInfo> appList = new ArrayList<>();
    public static ArrayList<AppInfo> allApps = new ArrayList<>();
    public static ArrayList<AppInfo> featuredApps = new ArrayList<>();
    public static ArrayList<AppInfo> topApps = new ArrayList<>();
    public static ArrayList<AppInfo> newApps = new ArrayList<>();
    public static ArrayList<AppInfo> popularApps = new ArrayList<>();
    public static ArrayList<AppInfo> specialApps = new ArrayList<>();
    public static ArrayList<AppInfo> hotApps = new ArrayList<>();
    public static ArrayList<AppInfo> recommendedApps = new ArrayList<>();
    /**
     * categorizeApps reassigns these four to other lists, so after it runs they are not separate
     * objects.
     */
    public static ArrayList<AppInfo> categoryOneApps = new ArrayList<>();
    public static ArrayList<AppInfo> categoryTwoApps = new ArrayList<>();
    public static ArrayList<AppInfo> categoryThreeApps = new ArrayList<>();
    public static ArrayList<AppInfo> categoryFourApps = new ArrayList<>();
    public static ArrayList<AppInfo> categoryFiveApps = new ArrayList<>();
    public static ArrayList<AppInfo> defaultApps = new ArrayList<>();

    /**
     * Delay before MainActivity opens, in milliseconds.
     */
    final int splashMillis = 1500;

    /**
     * Promo data counts as present when allApps holds at least one app; the null check covers the
     * public field being set to null.
     */
    public static boolean isAdDataAvailable() {
        return allApps != null && allApps.size() > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A Handler built without arguments is bound to the looper of the calling thread, here the
        // main one, so run executes on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing drops the splash from the back stack.
                finish();
            }
        }, splashMillis);
    }
}
