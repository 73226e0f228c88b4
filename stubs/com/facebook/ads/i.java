// Stand-in for the Facebook Audience Network interstitial (ad service, not rebuilt). It counts as
// loaded once loaded; showing it closes it at once through the listener.
package com.facebook.ads;

import android.content.Context;

public class i implements a_2 {
    private k listener;
    private boolean loaded;

    public i(Context context, String placementId) {
    }

    public void a() {
        loaded = true;
    }

    public void a(k listener) {
        this.listener = listener;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
        if (listener != null) {
            listener.b(this);
        }
    }
}
