// Stand-in for the Facebook Audience Network banner view (ad service, not rebuilt): it loads nothing to show.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }
}
