/*
 * Listens to the home screen's Facebook interstitial. Once the user closes it, it calls
 * MainActivity.openImagePicker, so the tap that brought up the ad still reaches its destination.
 */
package com.frames.app.common;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jalnovo.calendarphotoframes.activity.MainActivity;

/**
 * Goes on to the home screen's destination once the Facebook interstitial is dismissed: the shown ad is no
 * longer loaded, so openImagePicker goes straight there.
 */
public class FacebookAdListener implements InterstitialAdListener {

    private final MainActivity activity;

    public FacebookAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd ad) {
        activity.openImagePicker();
    }
}
