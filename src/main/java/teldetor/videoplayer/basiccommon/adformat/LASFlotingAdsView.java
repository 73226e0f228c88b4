package teldetor.videoplayer.basiccommon.adformat;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player's floating promo: the promo banner showing one category.
 */
public class LASFlotingAdsView extends LASBannerAdView {

    public LASFlotingAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAds(int category) {
        loadCategory(category);
    }
}
