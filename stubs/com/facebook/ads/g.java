// Stand-in for the Facebook Audience Network banner view (ad service, not rebuilt): it loads nothing to show.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class g extends View implements a_2 {
    public g(Context context, String placementId, f size) {
        super(context);
    }

    public void a() {
    }
}
