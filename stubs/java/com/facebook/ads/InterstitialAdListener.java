// Stand-in for Meta Audience Network's InterstitialAdListener (an ad service, not rebuilt here).
package com.facebook.ads;

public interface InterstitialAdListener {
    /**
     * Only dismissal is declared here; the library's listener has more callbacks.
     */
    void onInterstitialDismissed(InterstitialAd ad);
}
