package teldetor.videoplayer.basiccommon.laservices;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * Fixed values of the promo screens: the privacy page, the bundled placeholder images (under
 * src/main/assets) and the drawables of the promo row and the banner's rating.
 */
public class AppConstants {
    public static final String privacyPolicyUrl = "http://promo.example/privacy-policy.html";

    public static final String LOCAL_IMAGE_FOLDER = "promo/";
    public static final String drawable_play = "drawable_play.png";
    public static final String cate_tools = "cate_tools.png";
    public static final String cate_photo = "cate_photo.png";
    public static final String cate_gaming = "cate_gaming.png";
    public static final String cate_audio_video = "cate_audio_video.png";
    public static final String special_icon = "special_icon.png";
    public static final String special_banner = "special_banner.png";
    public static final String hot_banner = "hot_banner.png";

    public static final int[] backgroundDrawables = {R.drawable.promo_bg_1, R.drawable.promo_bg_2, R.drawable.promo_bg_3};
    public static final int[] rateImages = {R.drawable.rate_4, R.drawable.rate_5};
}
