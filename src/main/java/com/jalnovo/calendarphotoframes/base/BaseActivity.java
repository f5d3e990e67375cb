/*
 * Base class for screens that show a banner ad. A subclass passes in the container it wants, and
 * loadBannerAd builds an AdMob or Facebook banner view from the shared config and loads it there.
 */
package com.jalnovo.calendarphotoframes.base;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalnovo.calendarphotoframes.model.DataModel;
import com.jalnovo.calendarphotoframes.utils.Constant;

/**
 * Screens that show a banner in a container of their own, such as a dialog's.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Adds the config's banner, AdMob or Facebook by add_status, to the container when online and ads are on.
     */
    public void loadBannerAd(LinearLayout container, Activity activity) {
        // All three checks must hold; with no network, no config yet or ads switched off, the
        // container stays empty. Likewise, an add_status other than the two names below adds
        // nothing.
        if (Constant.isNetworkAvailable(activity) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            DataModel data = Constant.adsModel.getDataModel();
            if (data.getAdd_status().equals("admob")) {
                AdView adView = new AdView(activity);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(data.getAdmob_add_banner());
                // The view is added before loadAd, so it takes its place in the container even if
                // no ad ever fills it.
                container.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
            } else if (data.getAdd_status().equals("facebook")) {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, data.getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                container.addView(adView);
                adView.loadAd();
            }
        }
    }
}
