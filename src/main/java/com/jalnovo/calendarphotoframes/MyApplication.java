/*
 * Runs once when the app process starts, before any activity: it starts the AdMob and Audience
 * Network ad SDKs and the OneSignal push SDK, then calls Constant.initialize with the application
 * context so shared settings exist before any screen opens.
 */
package com.jalnovo.calendarphotoframes;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalnovo.calendarphotoframes.utils.Constant;
import com.onesignal.OneSignal;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // The completion callback is empty, so nothing here waits for or reacts to ad
        // initialisation finishing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AudienceNetworkAds.initialize(this);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        Constant.initialize(this);
    }
}
