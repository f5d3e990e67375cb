/*
 * Shows a finished image whose path arrives in the "imageUri" extra and offers ways to share it,
 * plus back and home navigation and a banner ad. onCreate reads the path, sets the preview and
 * routes every button to the single onClick. onClick builds an ACTION_SEND intent exposing the
 * file through FileProvider. It then pins that intent to one app's package, wraps a separate
 * intent in the system chooser, or navigates. The AdMob banner follows pause, resume and destroy,
 * and the Facebook banner is only destroyed.
 */
package com.jalnovo.calendarphotoframes.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.jalnovo.calendarphotoframes.R;
import com.jalnovo.calendarphotoframes.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import java.io.File;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * String from the "imageUri" extra. It is passed to Uri.parse for the preview and to new File
     * for sharing.
     */
    public String imagePath;
    public ImageView previewThumb, backButton, homeButton;
    public LinearLayout whatsappButton, facebookButton, twitterButton, instagramButton, moreButton, adsContainer;
    /**
     * Null unless loadAdmobBanner ran with a network; lifecycle methods check this.
     */
    public com.google.android.gms.ads.AdView admobBannerView;
    public AdView facebookAdView;

    /**
     * Creates a SMART_BANNER AdMob banner, whose height the SDK picks for the device, then adds it
     * to adsContainer and loads it. It needs adsContainer set and Constant.adsModel non-null,
     * which onCreate ensures.
     */
    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            this.admobBannerView = new com.google.android.gms.ads.AdView(this);
            this.admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            this.admobBannerView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            this.adsContainer.addView(this.admobBannerView);
            this.admobBannerView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The imageBack button in onClick routes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Banner first, then the path, preview and click wiring.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_activity);

        // Must be found before the ad block, which adds the banner view to it.
        adsContainer = findViewById(R.id.linearAds);
        // Same rule as elsewhere: online, config present and enabled, then "admob" or "facebook"
        // by add_status; any other value shows no banner.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null) {
            if (Constant.adsModel.isStatus()) {
                if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                    // Ad errors are caught and logged so the result screen still opens.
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

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("imageUri");
        }

        previewThumb = findViewById(R.id.previewThumb);

        whatsappButton = findViewById(R.id.btnShareWhatsapp);
        facebookButton = findViewById(R.id.btnShareFace);
        twitterButton = findViewById(R.id.btnTwitter);
        instagramButton = findViewById(R.id.btnShareInsta);
        moreButton = findViewById(R.id.btnShareMore);

        backButton = findViewById(R.id.imageBack);
        homeButton = findViewById(R.id.imageHome);

        // The preview shows the same path that onClick later shares.
        previewThumb.setImageURI(Uri.parse(imagePath));

        // All seven buttons share onClick, which branches on the view id.
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // One intent is built before the switch and reused by the WhatsApp, Facebook, Twitter and
        // Instagram cases.
        Intent share = new Intent(Intent.ACTION_SEND);
        File imageFile = new File(imagePath);

        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, "Created With #Calendar Photo Frames App.\nAndroid App Link: https://play.google.com/store/apps/details?id=" + getPackageName());
        // getUriForFile uses the package name as authority, so a FileProvider with that authority
        // must be declared. It throws IllegalArgumentException for a file outside the paths that
        // provider shares.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName(), imageFile));

        switch (v.getId()) {
            case R.id.btnShareWhatsapp:

                try {
                    // setPackage limits delivery to that one app. If the app is absent,
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast.
                    share.setPackage("com.whatsapp");
                    // The read grant lets the receiving app open the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.btnShareFace:

                try {
                    // Same pattern as the case above, for another package.
                    share.setPackage("com.facebook.katana");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnTwitter:

                try {
                    // Same pattern, for another package.
                    share.setPackage("com.twitter.android");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnShareInsta:

                try {
                    // Same pattern, for another package.
                    share.setPackage("com.instagram.android");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnShareMore:

                // A separate intent is used because setFlags below replaces all flags, granting
                // both read and write URI access.
                File currentFile = new File(imagePath);
                Intent generalShare = new Intent(Intent.ACTION_SEND);
                generalShare.setType("image/*");
                generalShare.putExtra(Intent.EXTRA_TEXT, "Created With #Calendar Photo Frames App.\nAndroid App Link: https://play.google.com/store/apps/details?id=" + getPackageName());
                generalShare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName(), currentFile));
                generalShare.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(Intent.createChooser(generalShare, "Share Image using"));

                break;
            case R.id.imageBack:
                onBackPressed();
                break;
            case R.id.imageHome:

                Intent homeIntent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // this one included, are finished and it comes to the front.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);

                break;
            default:

        }
    }

    /**
     * Releases whichever banner exists; both fields may be null.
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
     * Only AdMob gets pause and resume; the Facebook banner is only destroyed.
     */
    @Override
    public void onPause() {
        BaseAdView adview = this.admobBannerView;
        if (adview != null) {
            adview.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseAdView adview = this.admobBannerView;
        if (adview != null) {
            adview.resume();
        }
    }
}
