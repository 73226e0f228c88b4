/*
 * Singleton over the default SharedPreferences, the same store AdPrefs uses, so key names across
 * both classes must not collide. Only the recent and favourite lists have accessors; each is a
 * single string whose inner format the callers decide. The context from the first getInstance call
 * is the one kept.
 */
package teldetor.videoplayer.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PlayerPrefs {
    private SharedPreferences prefs;
    private static PlayerPrefs instance;
    private String flagKey = "is_false";
    private String appOpenCounterKey = "app_open_counter";
    private String audioDeselectedKey = "audio_deselected";
    private String backDeselectedKey = "back_deselected";
    private String backwardDeselectedKey = "backward_deselected";
    private String brightnessDeselectedKey = "brightness_deselected";
    private String forwardDeselectedKey = "forward_deselected";
    private String fullScreenDeselectedKey = "full_screen_deselected";
    private String lockDeselectedKey = "lock_deselected";
    private String soundDeselectedKey = "sound_deselected";
    private String stopDeselectedKey = "stop_deselected";
    private String videoSettingDeselectedKey = "video_setting_deselected";
    private String batteryKey = "battery";
    private String audioSelectedKey = "audio_selected";
    private String backSelectedKey = "back_selected";
    private String backwardSelectedKey = "backward_selected";
    private String brightnessSelectedKey = "brightness_selected";
    private String forwardSelectedKey = "forward_selected";
    private String fullScreenSelectedKey = "full_screen_selected";
    private String lockSelectedKey = "lock_selected";
    private String soundSelectedKey = "sound_selected";
    private String stopSelectedKey = "stop_selected";
    private String videoSettingSelectedKey = "video_setting_selected";
    private String themeNoKey = "theme_no";
    private String isFirstKey = "is_first";
    private String recentListKey = "recent_list";
    private String favListKey = "fav_list";



    private PlayerPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PlayerPrefs getInstance(Context context) {
        if (instance == null)
            instance = new PlayerPrefs(context);
        return instance;
    }

    /**
     * Returns the empty string when nothing has been saved yet.
     */
    public String getRecentList() {
        return prefs.getString(recentListKey, "");
    }

    /**
     * Replaces the whole stored string; commit writes it before returning.
     */
    public void setRecentList(String lastOpenedList) {
        prefs.edit().putString(recentListKey, lastOpenedList).commit();
    }

    public String getFavList() {
        return prefs.getString(favListKey, "");
    }

    /**
     * Same whole-string replacement as setRecentList, under its own key.
     */
    public void setFavList(String favList) {
        prefs.edit().putString(favListKey, favList).commit();
    }

}
