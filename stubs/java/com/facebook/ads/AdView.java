// Stand-in for Meta Audience Network's AdView (an ad service, not rebuilt here): an empty banner view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public final String placementId;
    public final AdSize adSize;
    public boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** Loads always succeed. */
    public void loadAd() {
        loaded = true;
    }

    public void destroy() {
        loaded = false;
    }
}
