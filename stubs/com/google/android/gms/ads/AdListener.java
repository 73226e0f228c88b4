// Stand-in for the AdMob interstitial listener (ad service, not rebuilt); onAdClosed() is called when the ad closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
