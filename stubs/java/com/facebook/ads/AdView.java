// Stand-in for Meta Audience Network's AdView (an ad service, not rebuilt here): an empty banner view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** Loads always succeed, and show nothing. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
