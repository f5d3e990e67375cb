// Stand-in for Google Mobile Ads' AdSize (an ad service, not rebuilt here), under the names its callers use.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** A 320 x 50 banner. */
    public static final AdSize e = new AdSize(320, 50);
    /** A 300 x 250 rectangle. */
    public static final AdSize g = new AdSize(300, 250);

    public final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An adaptive banner as wide as the given width in dp. */
    public static AdSize a(Context context, int width) {
        return new AdSize(width, 50);
    }
}
