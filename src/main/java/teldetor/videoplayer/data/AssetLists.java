/*
 * Static values shared across the process: two ad click counters, a selected index, theme names,
 * two icon file-name lists, and drawable IDs grouped by time of day. All are static, and the ones
 * without final can be changed by any caller. The two icon lists are parallel, so one index names
 * the same control in both.
 */
package teldetor.videoplayer.data;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class AssetLists {
    public static int adClickCount = 2;
    public static int clicksPerAd = 3;
    public static int selectedIndex = 0;


    public static final String[] themeNames = {
            "Age",
            "Black angel",
            "Cute Teddy",
            "Life",
            "Cool",
            "Forest",
            "Sunshine",
            "Dragon",
            "Seashore",
            "Princess"
    };

    /**
     * Same order as selectedIcons: index 3 is brightness in both, so a change to one list must be
     * matched in the other.
     */
    public static final String[] deselectedIcons = {
            "audio_deselected.png",
            "back_deselected.png",
            "backward_deselected.png",
            "brightness_deselected.png",
            "forward_deselected.png",
            "full_screen_deselected.png",
            "lock_deselected.png",
            "sound_deselected.png",
            "stop_deselected.png",
            "video_setting_deselected.png"
    };
    public static final String[] selectedIcons = {
            "audio_selected.png",
            "back_selected.png",
            "backward_selected.png",
            "brightness_selected.png",
            "forward_selected.png",
            "full_screen_selected.png",
            "lock_selected.png",
            "sound_selected.png",
            "stop_selected.png",
            "video_setting_selected.png"
    };

    /**
     * Each time-of-day array holds three drawable resource IDs, used as a group.
     */
    public static int[] morningImages = new int[]{R.drawable.moring_1, R.drawable.moring_2, R.drawable.moring_3};
    public static int[] afternoonImages = new int[]{R.drawable.after_noon_1, R.drawable.after_noon_2, R.drawable.after_noon_3};
    public static int[] eveningImages = new int[]{R.drawable.evening_1, R.drawable.evening_2, R.drawable.evening_3};
    public static int[] nightImages = new int[]{R.drawable.night_1, R.drawable.night_2, R.drawable.night_3};


}
