/*
 * Stores the AdMob interstitial in MainActivity.adMobInterstitial when loading succeeds. A failed
 * load leaves the field as it was, because only onAdLoaded is overridden.
 */
package com.frames.app.common;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalnovo.calendarphotoframes.activity.MainActivity;

/**
 * Hands the loaded AdMob interstitial to the home screen, which shows it on the next Gallery or My Work tap.
 */
public class InterstitialAdListener extends InterstitialAdLoadCallback {

    private final MainActivity activity;

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The field is public so this callback, which lives in another package, can set it.
        activity.adMobInterstitial = interstitialAd;
    }
}
