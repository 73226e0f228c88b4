package teldetor.videoplayer.basiccommon.laservices;

import android.content.Context;
import android.content.pm.PackageManager;

import com.appservice.model.AppInfo;

import java.util.ArrayList;

/**
 * Sorts the promo service's apps into the lists that the promo screens show.
 */
public class AppListHelper {

    /**
     * Returns the apps that are not installed on this device, in their order.
     */
    public static ArrayList<AppInfo> filterApps(Context context, ArrayList<AppInfo> apps) {
        ArrayList<AppInfo> result = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (AppInfo app : apps) {
            try {
                packageManager.getPackageInfo(app.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                result.add(app);
            }
        }
        return result;
    }

    /**
     * Adds each app of SplashActivity.appList to the list of its type, then points the banner's
     * categories, the hot apps and the default list at those lists.
     */
    public static void categorizeApps() {
        for (AppInfo app : SplashActivity.appList) {
            String type = app.getType();
            if ("popular".equals(type)) {
                SplashActivity.popularApps.add(app);
            } else if ("featured".equals(type)) {
                SplashActivity.featuredApps.add(app);
            } else if ("new".equals(type)) {
                SplashActivity.newApps.add(app);
            } else if ("top".equals(type)) {
                SplashActivity.topApps.add(app);
            }
        }
        SplashActivity.categoryOneApps = SplashActivity.popularApps;
        SplashActivity.categoryTwoApps = SplashActivity.featuredApps;
        SplashActivity.categoryThreeApps = SplashActivity.newApps;
        SplashActivity.categoryFourApps = SplashActivity.topApps;
        SplashActivity.hotApps = SplashActivity.topApps;
        SplashActivity.defaultApps = SplashActivity.allApps;
    }
}
