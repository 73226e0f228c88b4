/*
 * Drives one launch from end to end: it roots the media provider, points the promo loader at a
 * data file, grants storage permissions, creates SplashActivity and advances the main looper past
 * its delay, then builds MainActivity from the intent the splash started. It lays the window out
 * at a fixed pixel size, prints the text of the rows each list has laid out, then draws the window
 * into a bitmap and writes it to a file.
 */
package teldetor.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appservice.api.AppDataLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mediastore.VideoMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import teldetor.videoplayer.activity.MainActivity;
import teldetor.videoplayer.basiccommon.laservices.SplashActivity;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * Starts the app under Robolectric, its host here, and does the host's part only: the media store
 * over the folder named by -Dvideos, the promo data file named by -Dpromo, the storage permissions
 * granted as a user would. It prints what the main screen shows and saves it as a PNG (-Dshot).
 * Kept out of the test run: mvn test -Dtest=AppStart -Dvideos=DIR -Dpromo=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        VideoMediaProvider provider = Robolectric.buildContentProvider(VideoMediaProvider.class).create("media").get();
        // Without -Dvideos the provider is rooted at the working directory.
        provider.setRoot(new File(System.getProperty("videos", ".")));
        // The data-file property is set only when -Dpromo is given, and is otherwise left as it
        // is.
        if (System.getProperty("promo") != null) {
            System.setProperty(AppDataLoader.DATA_FILE_PROPERTY, new File(System.getProperty("promo")).getAbsolutePath());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time pass the splash's 1500 ms delay, so by now it has started
        // MainActivity and finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The main activity is built from the very intent the splash started, with whatever extras
        // it carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // A further second lets work posted during startup run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = main.getWindow().getDecorView();
        // 360dp at xhdpi is 720 pixels wide, so the width matches; the 2400 height, taller than
        // the 1280 of 640dp, lets more rows be laid out and printed.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 2400);

        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        System.out.println("Folders:");
        print(main.findViewById(R.id.rv_mainfolder), R.id.txt_folder_name, R.id.txt_video_count);
        System.out.println("Recent:");
        print(main.findViewById(R.id.rv_recentview), R.id.txt_video_name, 0);
        System.out.println("Favourites:");
        print(main.findViewById(R.id.recycler_view_fav), R.id.txt_video_name, 0);
        System.out.println("Promo apps:");
        // Each child of the promo row is read for its explore app name view.
        ViewGroup promo = main.findViewById(R.id.ll_specialapp);
        for (int i = 0; i < promo.getChildCount(); i++) {
            System.out.println("  " + ((TextView) promo.getChildAt(i).findViewById(R.id.txt_explore_app_name)).getText());
        }

        // Same size as the layout above, so the whole laid-out window fits the image.
        Bitmap bitmap = Bitmap.createBitmap(720, 2400, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File shot = new File(System.getProperty("shot", "target/main-screen.png"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + shot.getAbsolutePath());
    }

    /**
     * Prints only the children the list has laid out, not every adapter item; a detailId of 0
     * means the row has no second text.
     */
    private static void print(RecyclerView list, int nameId, int detailId) {
        // A hidden list, or one without an adapter, prints (none) instead of rows.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            System.out.println("  (none)");
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A folder row prints as its name, a dash, then its video count.
            String detail = detailId == 0 ? "" : " - " + ((TextView) row.findViewById(detailId)).getText();
            System.out.println("  " + ((TextView) row.findViewById(nameId)).getText() + detail);
        }
    }
}
