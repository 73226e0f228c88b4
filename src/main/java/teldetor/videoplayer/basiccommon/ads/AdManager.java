package teldetor.videoplayer.basiccommon.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.a_2;
import com.facebook.ads.f;
import com.facebook.ads.i;
import com.facebook.ads.k;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

import videophotozone.videoplayer.mediaplayer.maxplayer.R;

/**
 * Shows banner and interstitial ads from one of two networks, chosen per call by isFacebook.
 * Callback.onAdDismissed always receives the position passed to showInterstitial, whether an ad
 * was shown or skipped.
 */
public class AdManager {
    Context context;
    Callback callback;
    /**
     * Set by showInterstitial and read later by the dismissal listeners.
     */
    int pendingIndex;
    boolean interstitialShown = false;
    private i facebookInterstitial = null;
    private g adMobInterstitial = null;

    public AdManager(Context context, Callback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Needs loadInterstitial(false) to have run first; until then adMobInterstitial is null.
     */
    public void loadAdMobRequest() {

        c_2 adRequest = new c_2.a()
                .a();
        adMobInterstitial.a(adRequest);
    }

    /**
     * With ads disabled, both banners end up hidden. The AdMob path returns early so its banner
     * stays visible, while the Facebook path hides the AdMob banner.
     */
    public void showBanner(AdView adMobBanner, RelativeLayout facebookBanner, boolean isFacebook) {
        AdPrefs adPrefs = AdPrefs.getInstance(context);
        if (InstallerCheck.isInstalledFromPlayStore(context) && adPrefs.isRevenueAd()) {
            if (!isFacebook) {
                c_2 adRequest = new c_2.a()
                        .a();
                adMobBanner.a(adRequest);
                adMobBanner.setVisibility(View.VISIBLE);
                facebookBanner.setVisibility(View.GONE);
                return;
            } else {
                // Each call adds another view to facebookBanner.
                com.facebook.ads.g adView = new com.facebook.ads.g(context, context.getResources().getString(R.string.fb_banner_id), f.a);
                facebookBanner.addView(adView);
                adView.a();
            }
        } else
            facebookBanner.setVisibility(View.GONE);
        // Reached on both the Facebook path and the disabled path.
        adMobBanner.setVisibility(View.GONE);
    }

    /**
     * Does nothing when ads are disabled, leaving both interstitial fields as they were.
     */
    public void loadInterstitial(boolean isFacebook) {
        AdPrefs adPrefs = AdPrefs.getInstance(context);
        if (InstallerCheck.isInstalledFromPlayStore(context) && adPrefs.isRevenueAd()) {
            if (isFacebook) {
                facebookInterstitial = new i(context, context.getResources().getString(R.string.fb_interstitial_id));
                facebookInterstitial.a();
                try {
                    facebookInterstitial.a(new k() {
                        @Override
                        public void a(a_2 ad) {

                        }

                        @Override
                        public void a(a_2 ad, com.facebook.ads.c error) {

                        }

                        // Report the pending position first, then start loading the next ad so a
                        // later showInterstitial can find one ready.
                        @Override
                        public void b(a_2 ad) {
                            callback.onAdDismissed(pendingIndex);
                            facebookInterstitial.a();

                        }

                        @Override
                        public void c(a_2 ad) {

                        }

                        @Override
                        public void d(a_2 ad) {

                        }

                        @Override
                        public void e(a_2 ad) {

                        }
                    });
                } catch (Exception e) {
                    Log.e("Ads", e.getMessage());
                }
            } else {
                adMobInterstitial = new g(context);
                adMobInterstitial.a(context.getString(R.string.admob_interstitial_id));
                adMobInterstitial.a(new com.google.android.gms.ads.a_2() {
                    @Override
                    public void a() {
                        // Request the next ad before reporting, so loading is under way when the
                        // caller continues.
                        loadAdMobRequest();
                        callback.onAdDismissed(pendingIndex);
                    }

                });
                loadAdMobRequest();
            }
        }
    }

    /**
     * pendingIndex is stored first because a dismissal listener reads it later. If ads are
     * disabled or no ad is ready, the callback fires at once with the same position, so callers
     * need only one continuation path.
     */
    public void showInterstitial(int position, boolean isFacebook) {
        pendingIndex = position;
        AdPrefs adPrefs = AdPrefs.getInstance(context);
        if (InstallerCheck.isInstalledFromPlayStore(context) && adPrefs.isRevenueAd()) {
            if (isFacebook) {
                if (facebookInterstitial != null && facebookInterstitial.b()) {
                    facebookInterstitial.c();
                    return;
                }
            } else {
                if (adMobInterstitial != null && adMobInterstitial.a()) {
                    adMobInterstitial.b();
                    return;
                }
            }
        }
        callback.onAdDismissed(position);
    }

    public interface Callback {
        void onAdDismissed(int position);
    }
}
