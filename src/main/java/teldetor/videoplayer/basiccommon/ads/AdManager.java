/*
 * Puts AdMob and Facebook Audience Network banners and interstitials behind one isFacebook switch,
 * and gates every ad on a Play Store install plus the revenue-ad flag in AdPrefs. loadInterstitial
 * must run before showInterstitial with the same flag. showInterstitial saves the caller's
 * position in pendingIndex, then either shows a ready ad, whose dismissal reports that position
 * through Callback, or reports it at once. After each dismissal the network that was used starts
 * loading again, so a later show can find an ad ready.
 */
package teldetor.videoplayer.basiccommon.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

public class AdManager {
    Context context;
    Callback callback;
    /**
     * Position from the latest showInterstitial, delivered to the callback when the ad closes.
     */
    int pendingIndex;
    boolean interstitialShown = false;
    private com.facebook.ads.InterstitialAd facebookInterstitial = null;
    private InterstitialAd adMobInterstitial = null;

    public AdManager(Context context, Callback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Needs adMobInterstitial created by loadInterstitial(false); also runs from onAdClosed to
     * fetch the next ad.
     */
    public void loadAdMobRequest() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adMobInterstitial.loadAd(adRequest);
    }

    /**
     * The AdMob path loads and shows its banner, hides the Facebook container and returns early.
     * The Facebook path fills the container and then falls through to hide the AdMob view. When
     * ads are gated off, both views are hidden.
     */
    public void showBanner(AdView adMobBanner, RelativeLayout facebookBanner, boolean isFacebook) {
        AdPrefs adPrefs = AdPrefs.getInstance(context);
        if (InstallerCheck.isInstalledFromPlayStore(context) && adPrefs.isRevenueAd()) {
            if (!isFacebook) {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adMobBanner.loadAd(adRequest);
                adMobBanner.setVisibility(View.VISIBLE);
                facebookBanner.setVisibility(View.GONE);
                return;
            } else {
                // Each call adds another Facebook banner view to the container.
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, context.getResources().getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
                facebookBanner.addView(adView);
                adView.loadAd();
            }
        } else
            facebookBanner.setVisibility(View.GONE);
        adMobBanner.setVisibility(View.GONE);
    }

    /**
     * Builds and starts loading one interstitial for the chosen network. When gated off, nothing
     * is created, so showInterstitial finds no ready ad and calls the callback directly.
     */
    public void loadInterstitial(boolean isFacebook) {
        AdPrefs adPrefs = AdPrefs.getInstance(context);
        if (InstallerCheck.isInstalledFromPlayStore(context) && adPrefs.isRevenueAd()) {
            if (isFacebook) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.fb_interstitial_id));
                facebookInterstitial.loadAd();
                try {
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError error) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Reports the saved position before requesting the next ad.
                            callback.onAdDismissed(pendingIndex);
                            facebookInterstitial.loadAd();

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } catch (Exception e) {
                    Log.e("Ads", e.getMessage());
                }
            } else {
                adMobInterstitial = new InterstitialAd(context);
                adMobInterstitial.setAdUnitId(context.getString(R.string.admob_interstitial_id));
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadAdMobRequest();
                        callback.onAdDismissed(pendingIndex);
                    }

                });
                loadAdMobRequest();
            }
        }
    }

    public void showInterstitial(int position, boolean isFacebook) {
        // Saved before the gate check so the dismissal listener reports the position of this call.
        pendingIndex = position;
        AdPrefs adPrefs = AdPrefs.getInstance(context);
        if (InstallerCheck.isInstalledFromPlayStore(context) && adPrefs.isRevenueAd()) {
            if (isFacebook) {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    return;
                }
            } else {
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                    return;
                }
            }
        }
        // Runs synchronously when ads are gated off or none is loaded yet, so the caller proceeds
        // either way.
        callback.onAdDismissed(position);
    }

    public interface Callback {
        void onAdDismissed(int position);
    }
}
