/*
 * Singleton over the default SharedPreferences holding three ad flags: revenue ads default to on,
 * the local-ad and notification flags default to off. The context from the first getInstance call
 * is kept and later contexts are ignored. Each setter uses commit, so the write finishes before it
 * returns.
 */
package teldetor.videoplayer.basiccommon.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPrefs {
    private SharedPreferences prefs;
    private static AdPrefs instance;
    private String revenueAdKey = "is_revenew_ad";
    private String localAdKey = "is_local_ad_show";
    private String oneSignalKey = "is_one_signal";

    private AdPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AdPrefs getInstance(Context context) {
        if (instance == null)
            instance = new AdPrefs(context);
        return instance;
    }


    public void setRevenueAd(boolean isRevenueAd) {
        prefs.edit().putBoolean(revenueAdKey, isRevenueAd).commit();
    }

    public boolean isRevenueAd() {
        return prefs.getBoolean(revenueAdKey, true);
    }

    public void setLocalAdShow(boolean isLocalAdShow) {
        prefs.edit().putBoolean(localAdKey, isLocalAdShow).commit();
    }

    public boolean isLocalAdShow() {
        return prefs.getBoolean(localAdKey, false);
    }

    public void setOneSignal(boolean isOneSignal) {
        prefs.edit().putBoolean(oneSignalKey, isOneSignal).commit();
    }

    public boolean isOneSignal() {
        return prefs.getBoolean(oneSignalKey, false);
    }
}
