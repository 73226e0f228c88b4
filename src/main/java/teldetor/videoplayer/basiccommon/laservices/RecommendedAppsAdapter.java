package teldetor.videoplayer.basiccommon.laservices;

import android.content.Context;

import com.appservice.model.AppInfo;

import java.util.ArrayList;

/**
 * The featured screen's recommended grid: the explore grid over SplashActivity.recommendedApps.
 */
public class RecommendedAppsAdapter extends ExploreAppsAdapter {

    public RecommendedAppsAdapter(Context c) {
        super(c);
    }

    @Override
    ArrayList<AppInfo> apps() {
        return SplashActivity.recommendedApps;
    }
}
