// Stand-in for Google Mobile Ads' FullScreenContentCallback (an ad service, not rebuilt here), under the names its
// callers use: a() when the ad is dismissed, b() when it is shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void b() {
    }
}
