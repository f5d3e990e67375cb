// Stand-in for Google Mobile Ads' AdSize (an ad service, not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** A 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** A 300 x 250 rectangle. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** A banner as wide as the screen (-1), its height set by the ad (-2). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An adaptive banner as wide as the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 here; the library works it out from the device's screen.
        return new AdSize(width, 50);
    }
}
