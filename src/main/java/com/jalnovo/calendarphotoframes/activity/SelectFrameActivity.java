/*
 * Lists calendar frames grouped by month, one section per month in a vertical list, and hosts a
 * banner ad. onCreate builds twelve SectionDataModel entries in calendar order, each holding six
 * drawable resource ids. It passes them, with the isShow flag from the launching intent, to
 * SectionAdapter, and only then sets up the ad. The toolbar's up arrow finishes with
 * RESULT_CANCELED. The AdMob banner is paused, resumed and destroyed with the activity, and the
 * Facebook banner is only destroyed.
 */
package com.jalnovo.calendarphotoframes.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.common.adapter.SectionAdapter;

import com.jalnovo.calendarphotoframes.R;
import com.jalnovo.calendarphotoframes.model.SectionDataModel;
import com.jalnovo.calendarphotoframes.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import java.util.ArrayList;

public class SelectFrameActivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * Null unless AdMob was chosen and the device was online; the lifecycle methods check this.
     */
    public com.google.android.gms.ads.AdView admobBannerView;
    public AdView facebookAdView;
    public LinearLayout adsContainer;
    /**
     * Twelve sections with January at index 0, assigned once in onCreate.
     */
    public ArrayList<SectionDataModel> sections;
    /**
     * Read from the "isShow" extra, false when absent, and only passed on to SectionAdapter.
     */
    public boolean isShow;

    /**
     * Creates a full-width adaptive AdMob banner, adds it to adsContainer and loads it. It relies
     * on onCreate having set adsContainer and checked that Constant.adsModel is non-null.
     */
    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            this.admobBannerView = new com.google.android.gms.ads.AdView(this);
            this.admobBannerView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest adRequest = new AdRequest.Builder().build();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // Banner width in dp, taken from the screen width
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
            // Example: 720 px wide at density 2.0 gives a 360 dp banner width; fractions are
            // truncated by the int cast.
            this.admobBannerView.setAdSize(adSize);
            this.adsContainer.addView(this.admobBannerView);
            this.admobBannerView.loadAd(adRequest);
        }
    }

    /**
     * Order is section data, toolbar, list, then ads, so the frame list is in place even if ad
     * setup fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);

        // One section of six frames per month
        ArrayList<SectionDataModel> list = new ArrayList<>();

        // Only int resource ids are collected; no image is decoded here.
        ArrayList<Integer> january = new ArrayList<>();
        january.add(R.drawable.jan1);
        january.add(R.drawable.jan2);
        january.add(R.drawable.jan3);
        january.add(R.drawable.jan4);
        january.add(R.drawable.jan5);
        january.add(R.drawable.jan6);
        // The month name becomes the section title; each month is added in turn, keeping calendar
        // order.
        list.add(new SectionDataModel("January", january));

        ArrayList<Integer> february = new ArrayList<>();
        february.add(R.drawable.feb1);
        february.add(R.drawable.feb2);
        february.add(R.drawable.feb3);
        february.add(R.drawable.feb4);
        february.add(R.drawable.feb5);
        february.add(R.drawable.feb6);
        list.add(new SectionDataModel("February", february));

        ArrayList<Integer> march = new ArrayList<>();
        march.add(R.drawable.mar1);
        march.add(R.drawable.mar2);
        march.add(R.drawable.mar3);
        march.add(R.drawable.mar4);
        march.add(R.drawable.mar5);
        march.add(R.drawable.mar6);
        list.add(new SectionDataModel("March", march));

        ArrayList<Integer> april = new ArrayList<>();
        april.add(R.drawable.apr1);
        april.add(R.drawable.apr2);
        april.add(R.drawable.apr3);
        april.add(R.drawable.apr4);
        april.add(R.drawable.apr5);
        april.add(R.drawable.apr6);
        list.add(new SectionDataModel("April", april));

        ArrayList<Integer> may = new ArrayList<>();
        may.add(R.drawable.may1);
        may.add(R.drawable.may2);
        may.add(R.drawable.may3);
        may.add(R.drawable.may4);
        may.add(R.drawable.may5);
        may.add(R.drawable.may6);
        list.add(new SectionDataModel("May", may));

        ArrayList<Integer> june = new ArrayList<>();
        june.add(R.drawable.jun1);
        june.add(R.drawable.jun2);
        june.add(R.drawable.jun3);
        june.add(R.drawable.jun4);
        june.add(R.drawable.jun5);
        june.add(R.drawable.jun6);
        list.add(new SectionDataModel("June", june));

        ArrayList<Integer> july = new ArrayList<>();
        july.add(R.drawable.jul1);
        july.add(R.drawable.jul2);
        july.add(R.drawable.jul3);
        july.add(R.drawable.jul4);
        july.add(R.drawable.jul5);
        july.add(R.drawable.jul6);
        list.add(new SectionDataModel("July", july));

        ArrayList<Integer> august = new ArrayList<>();
        august.add(R.drawable.aug1);
        august.add(R.drawable.aug2);
        august.add(R.drawable.aug3);
        august.add(R.drawable.aug4);
        august.add(R.drawable.aug5);
        august.add(R.drawable.aug6);
        list.add(new SectionDataModel("August", august));

        ArrayList<Integer> september = new ArrayList<>();
        september.add(R.drawable.sep1);
        september.add(R.drawable.sep2);
        september.add(R.drawable.sep3);
        september.add(R.drawable.sep4);
        september.add(R.drawable.sep5);
        september.add(R.drawable.sep6);
        list.add(new SectionDataModel("September", september));

        ArrayList<Integer> october = new ArrayList<>();
        october.add(R.drawable.oct1);
        october.add(R.drawable.oct2);
        october.add(R.drawable.oct3);
        october.add(R.drawable.oct4);
        october.add(R.drawable.oct5);
        october.add(R.drawable.oct6);
        list.add(new SectionDataModel("October", october));

        ArrayList<Integer> november = new ArrayList<>();
        november.add(R.drawable.nov1);
        november.add(R.drawable.nov2);
        november.add(R.drawable.nov3);
        november.add(R.drawable.nov4);
        november.add(R.drawable.nov5);
        november.add(R.drawable.nov6);
        list.add(new SectionDataModel("November", november));

        ArrayList<Integer> december = new ArrayList<>();
        december.add(R.drawable.dec1);
        december.add(R.drawable.dec2);
        december.add(R.drawable.dec3);
        december.add(R.drawable.dec4);
        december.add(R.drawable.dec5);
        december.add(R.drawable.dec6);
        // December is index 11, giving 12 sections and 72 frame ids in all.
        list.add(new SectionDataModel("December", december));

        sections = list;
        // Defaults to false when the launching intent lacks the extra.
        isShow = getIntent().getBooleanExtra("isShow",false);

        RecyclerView my_recycler_view = findViewById(R.id.recycleImages);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Select Frame");

        // Declares that adapter changes do not change the RecyclerView's own size, so it need not
        // re-measure itself on updates.
        my_recycler_view.setHasFixedSize(true);

        SectionAdapter adapter = new SectionAdapter(this, sections,isShow);
        // Vertical and not reversed, so January appears at the top.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(llm);
        my_recycler_view.setAdapter(adapter);

        // Found only now, but still before the ad block that adds the banner to it.
        adsContainer = findViewById(R.id.linearAds);
        // Ads need a network plus an enabled remote config; add_status then picks "admob" or
        // "facebook", and other values show nothing.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null) {
            if (Constant.adsModel.isStatus()) {
                if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                    // Ad failures are caught and logged, leaving the already-built list usable.
                    try {
                        loadAdmobBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")) {
                    try {
                        if (Constant.isNetworkAvailable(this)) {
                            facebookAdView = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                            adsContainer.addView(facebookAdView);
                            facebookAdView.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Releases whichever banner was created; either field may be null.
     */
    @Override
    public void onDestroy() {
        BaseAdView adview = this.admobBannerView;
        if (adview != null) {
            adview.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The toolbar up arrow arrives as android.R.id.home; it finishes with RESULT_CANCELED so a
     * caller waiting for a result sees a cancel. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only the AdMob banner is paused; the Facebook view gets no pause call.
     */
    @Override
    public void onPause() {
        BaseAdView adview = this.admobBannerView;
        if (adview != null) {
            adview.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the AdMob banner after the activity itself resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        BaseAdView adview = this.admobBannerView;
        if (adview != null) {
            adview.resume();
        }
    }
}
