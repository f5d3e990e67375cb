// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (an ad service, not rebuilt here).
package com.google.android.gms.ads.interstitial;

/**
 * Has no onAdFailedToLoad, unlike the SDK's callback.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
