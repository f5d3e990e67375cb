/*
 * Runs the home screen: it loads AdMob or Facebook banner and interstitial ads as the remote ads
 * model in Constant directs, and sends the gallery and saved-work taps through openImagePicker.
 * That method may show an interstitial first, then opens either MyWorkActivity or a single-image
 * FishBun album. The album result returns to onActivityResult, which hands the image to the
 * cropper and passes the cropped URI to SelectFrameActivity through Constant.imageUri. The
 * isMyWorkClicked field is the shared state that picks the destination. Other taps share or rate
 * the app, open the developer page or the privacy policy, and back raises an exit dialog.
 */
package com.jalnovo.calendarphotoframes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.jalnovo.calendarphotoframes.base.BaseActivity;
import com.frames.app.common.FacebookAdListener;
import com.frames.app.common.InterstitialAdListener;
import com.frames.app.common.NoExitListener;
import com.frames.app.common.RateNowListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.Fishton;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder;
import com.theartofdev.edmodo.cropper.CropImage.ActivityResult;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import com.jalnovo.calendarphotoframes.R;
import com.jalnovo.calendarphotoframes.utils.Constant;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MainActivity extends BaseActivity {

    /**
     * Ad objects are kept in fields so onPause, onResume and onDestroy can reach them; each stays
     * null unless its network is the one chosen and the object was created.
     */
    public com.google.android.gms.ads.AdView adMobBanner;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
    public AdView facebookBanner;
    public LinearLayout adsContainer, galleryLayout, myWorkLayout, shareAppLayout, rateUsLayout, moreAppsLayout;
    public TextView privacyPolicyText;
    /**
     * Set by the gallery and saved-work click handlers just before openImagePicker runs, and read
     * again when an AdMob interstitial is dismissed, so its value at dismissal picks the
     * destination: true opens MyWorkActivity, false opens the album.
     */
    public boolean isMyWorkClicked;
    /**
     * Created only on a first run with a network and a non-null ads model, so onDestroy ends its
     * connection only when it is non-null.
     */
    public InstallReferrerClient installReferrerClient;

    /**
     * Adds a medium-rectangle AdMob banner to adsContainer and starts loading it; offline it does
     * nothing and adMobBanner keeps its previous value. The unit id is read from Constant.adsModel
     * without a null check, so callers check the model first, as onCreate does.
     */
    public void loadBannerAd() {
        if (Constant.isNetworkAvailable(this)) {
            adMobBanner = new com.google.android.gms.ads.AdView(this);
            adMobBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adMobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adsContainer.addView(adMobBanner);
            adMobBanner.loadAd(adRequest);
        }
    }

    /**
     * The outer condition needs a network, a non-null ads model and a true status. Because the
     * inner chain ends in its own else, the else-if after it pairs with this outer if and
     * navigates directly. Every branch ends in MyWorkActivity when isMyWorkClicked is true or the
     * album otherwise, except the two that show an ad.
     */
    public void openImagePicker() {
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus())
            if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                // AdMob path: the ad is shown and the callback attached right after, so navigation
                // waits until the user dismisses the ad.
                if (adMobInterstitial != null) {
                    adMobInterstitial.show(MainActivity.this);
                    adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("TAG", "The ad was dismissed.");
                            if (isMyWorkClicked) {
                                Intent intent = new Intent(MainActivity.this, MyWorkActivity.class);
                                MainActivity.this.startActivity(intent);
                            } else {
                                // Builds the album picker: Glide loads thumbnails, the bars take
                                // the app colors, thumbnails get size 150, and a min and max count
                                // of 1 allow exactly one image; the pick comes back under request
                                // code 27.
                                FishBunCreator creator = FishBun.with(MainActivity.this).setImageAdapter(new GlideAdapter());
                                creator.setActionBarColor(ContextCompat.getColor(MainActivity.this, R.color.fishbun_actionbar_color), ContextCompat.getColor(MainActivity.this, R.color.fishbun_statusbar_color));
                                creator.fishton.albumThumbnailSize = 150;
                                creator.setMaxCount(1);
                                creator.setMinCount(1);
                                Fishton fishton = creator.fishton;
                                fishton.o = false;
                                fishton.messageLimitReached = "Limit Reached!";
                                fishton.messageNothingSelected = "Nothing Selected";
                                fishton.k = true;
                                creator.startAlbum();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Within this class the field is only ever set to null, here once the
                            // ad appears, so the next tap skips the ad and navigates at once.
                            adMobInterstitial = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    // No AdMob interstitial is held, so navigation happens without an ad.
                    if (isMyWorkClicked) {
                        Intent intent = new Intent(this, MyWorkActivity.class);
                        this.startActivity(intent);
                    } else {
                        FishBunCreator creator = FishBun.with(this).setImageAdapter(new GlideAdapter());
                        creator.setActionBarColor(ContextCompat.getColor(this, R.color.fishbun_actionbar_color), ContextCompat.getColor(this, R.color.fishbun_statusbar_color));
                        creator.fishton.albumThumbnailSize = 150;
                        creator.setMaxCount(1);
                        creator.setMinCount(1);
                        Fishton fishton = creator.fishton;
                        fishton.o = false;
                        fishton.messageLimitReached = "Limit Reached!";
                        fishton.messageNothingSelected = "Nothing Selected";
                        fishton.k = true;
                        creator.startAlbum();
                    }
                }
            } else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")) {
                // Facebook path: the interstitial is shown only once it has finished loading, and
                // this branch then starts neither screen itself; an unready ad means direct
                // navigation.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    if (isMyWorkClicked) {
                        Intent intent = new Intent(this, MyWorkActivity.class);
                        this.startActivity(intent);
                    } else {
                        FishBunCreator creator = FishBun.with(this).setImageAdapter(new GlideAdapter());
                        creator.setActionBarColor(ContextCompat.getColor(this, R.color.fishbun_actionbar_color), ContextCompat.getColor(this, R.color.fishbun_statusbar_color));
                        creator.fishton.albumThumbnailSize = 150;
                        creator.setMaxCount(1);
                        creator.setMinCount(1);
                        Fishton fishton = creator.fishton;
                        fishton.o = false;
                        fishton.messageLimitReached = "Limit Reached!";
                        fishton.messageNothingSelected = "Nothing Selected";
                        fishton.k = true;
                        creator.startAlbum();
                    }

                }
            } else if (isMyWorkClicked) {
                Intent intent = new Intent(this, MyWorkActivity.class);
                this.startActivity(intent);
            } else {
                FishBunCreator creator = FishBun.with(this).setImageAdapter(new GlideAdapter());
                creator.setActionBarColor(ContextCompat.getColor(this, R.color.fishbun_actionbar_color), ContextCompat.getColor(this, R.color.fishbun_statusbar_color));
                creator.fishton.albumThumbnailSize = 150;
                creator.setMaxCount(1);
                creator.setMinCount(1);
                Fishton fishton = creator.fishton;
                fishton.o = false;
                fishton.messageLimitReached = "Limit Reached!";
                fishton.messageNothingSelected = "Nothing Selected";
                fishton.k = true;
                creator.startAlbum();
            }
        else if (isMyWorkClicked) {
            Intent intent = new Intent(this, MyWorkActivity.class);
            this.startActivity(intent);
        } else {
            FishBunCreator creator = FishBun.with(this).setImageAdapter(new GlideAdapter());
            creator.setActionBarColor(ContextCompat.getColor(this, R.color.fishbun_actionbar_color), ContextCompat.getColor(this, R.color.fishbun_statusbar_color));
            creator.fishton.albumThumbnailSize = 150;
            creator.setMaxCount(1);
            creator.setMinCount(1);
            Fishton fishton = creator.fishton;
            fishton.o = false;
            fishton.messageLimitReached = "Limit Reached!";
            fishton.messageNothingSelected = "Nothing Selected";
            fishton.k = true;
            creator.startAlbum();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 27: images picked from the album
        if (requestCode == 27) {
            // Cancelled picks are ignored. The album returns its URIs under intent_path; with the
            // count fixed at one, index 0 is the only image. It goes to the cropper with
            // guidelines on and a title, and the crop result returns here under 203.
            if (resultCode == RESULT_OK) {
                ArrayList<Uri> path = data.getParcelableArrayListExtra("intent_path");
                ActivityBuilder cropBuilder = CropImage.activity(path.get(0));
                CropImageOptions options = cropBuilder.options;
                options.guidelines = CropImageView.Guidelines.ON;
                options.activityTitle = "Crop Image";
                cropBuilder.start(this);
            }
        } else {
            // Stays null when the crop screen returned no data.
            ActivityResult result = null;
            // 203: result of the crop screen
            if (requestCode == 203) {
                if (data != null)
                    result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                // On success the cropped URI is stored as a string in Constant.imageUri, where
                // SelectFrameActivity can read it, and that screen is opened with isShow false.
                if (resultCode == RESULT_OK) {
                    Constant.imageUri = result.getUri().toString();
                    Intent intent = new Intent(this, SelectFrameActivity.class);
                    intent.putExtra("isShow", false);
                    startActivity(intent);
                } else if (resultCode == 204) {
                    Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * super is not called, so back does not finish the activity here; the dialog's buttons decide.
     * The dialog is cancelable, so a second back press just closes it.
     */
    @Override
    public void onBackPressed() {
        final Dialog suggestDialog = new Dialog(MainActivity.this, R.style.UploadDialog);
        suggestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        suggestDialog.setContentView(R.layout.custom_dialog_layout);
        suggestDialog.setCancelable(true);
        suggestDialog.show();
        TextView textTitle = suggestDialog.findViewById(R.id.textTitle);
        TextView textDesc = suggestDialog.findViewById(R.id.textDesc);
        TextView btnNO = suggestDialog.findViewById(R.id.btnNegative);
        TextView btnYes = suggestDialog.findViewById(R.id.btnPositive);
        LinearLayout linearAdsBanner = suggestDialog.findViewById(R.id.linearAdsBanner);
        // Fills the dialog's own banner container through a two-argument loadBannerAd, not the
        // no-argument method of this class, which targets adsContainer.
        loadBannerAd(linearAdsBanner, MainActivity.this);

        textTitle.setText(getString(R.string.exit));
        textDesc.setText(getString(R.string.sure_exit));
        // The positive button carries the no-exit label and NoExitListener, the negative one the
        // rate-now label and RateNowListener; both listeners receive the dialog so they can close
        // it.
        btnYes.setText(getString(R.string.no_exit));
        btnNO.setText(getString(R.string.rate_now));
        btnYes.setOnClickListener(new NoExitListener(this, suggestDialog));
        btnNO.setOnClickListener( new RateNowListener(this, suggestDialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adsContainer = findViewById(R.id.linearAds);
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        // The first-run flag is cleared only inside this block, so the block needs a network and a
        // non-null model. For example, a first launch while offline leaves isFirstRun true, and
        // the referrer connection and privacy policy come on the next online launch.
        if (Constant.isNetworkAvailable(this) && isFirstRun && Constant.adsModel != null) {
            installReferrerClient = InstallReferrerClient.newBuilder(this).build();
            // Both listener callbacks are empty. The client stays in a field until onDestroy ends
            // its connection.
            installReferrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Nothing to do once the connection is set up
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Nothing to do when the service disconnects
                }
            });
            // The privacy policy opens automatically on this first run; apply writes the flag in
            // the background.
            Constant.openPrivacyPolicy(this);
            getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
        }

        // Ads load only with a network and an active ads model, and the add status string chooses
        // the network. The admob branch has no braces, so the following else-if pairs with the
        // admob check; any other status loads nothing.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus())
            if (Constant.adsModel.getDataModel().getAdd_status().equals("admob"))
                try {
                    // The banner goes into adsContainer and the interstitial loads with
                    // InterstitialAdListener; any exception is printed and the screen carries on
                    // without ads.
                    loadBannerAd();

                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Constant.adsModel.getDataModel().getAdmob_full_screen(), adRequest, new InterstitialAdListener(this));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")) {
                try {
                    if (Constant.isNetworkAvailable(this)) {
                        // A 250-high rectangle banner is added to adsContainer, then the
                        // interstitial loads with FacebookAdListener attached; openImagePicker
                        // later checks it with isAdLoaded.
                        facebookBanner = new AdView(this, Constant.adsModel.getDataModel().getFb_rectangle_banner(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                        adsContainer.addView(facebookBanner);
                        facebookBanner.loadAd();
                    }
                    interstitialAd = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FacebookAdListener(this)).build());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        // Only adsContainer is looked up before the ad setup, because the banners are added to it;
        // the rest are bound here.
        shareAppLayout = findViewById(R.id.linearShareApp);
        rateUsLayout = findViewById(R.id.linearRateUs);
        moreAppsLayout = findViewById(R.id.linearMoreApps);
        galleryLayout = findViewById(R.id.linearGallery);
        myWorkLayout = findViewById(R.id.linearMyWork);
        privacyPolicyText = findViewById(R.id.textPrivacyPolicy);

        // The gallery tap opens the picker without any permission request.
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMyWorkClicked = false;
                openImagePicker();
            }
        });
        myWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMyWorkClicked = true;

                // Ask for storage access first; the picker opens from the permission result
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only write-storage is checked, so the list holds zero or one entry; request
                    // code 11 is matched in onRequestPermissionsResult.
                    List<String> missingPermissions = new ArrayList<>();
                    if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    if (!missingPermissions.isEmpty()) {
                        ActivityCompat.requestPermissions(MainActivity.this, missingPermissions.toArray(new String[missingPermissions.size()]), 11);
                        return;
                    }
                }
                openImagePicker();
            }
        });
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link;
                // Opens this app's page in the Samsung store when Constant.isSamsungStore says so,
                // otherwise in Google Play, keyed by the package name.
                if (Constant.isSamsungStore(MainActivity.this))
                    link = "http://apps.samsung.com/appquery/appDetail.as?appId=" + getPackageName();
                else
                    link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent myAppLinkToShare = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                MainActivity.this.startActivity(myAppLinkToShare);
            }
        });
        shareAppLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Shares plain text made of the app name and a Google Play link built from the
                // package name; isIntentAvailable guards startActivity, so a device with no share
                // target gets a toast instead.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " - Install from this link - https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                if (Constant.isIntentAvailable(intent, MainActivity.this)) {
                    MainActivity.this.startActivity(intent);
                } else
                    Toast.makeText(MainActivity.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
            }
        });
        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The developer page link comes from the ads model, so a network and a non-null
                // model are both required; the Samsung or Google link is chosen the same way as in
                // rate-us.
                if (Constant.isNetworkAvailable(MainActivity.this) && Constant.adsModel != null) {
                    String link;
                    if (Constant.isSamsungStore(MainActivity.this))
                        link = Constant.adsModel.getDataModel().getSamsung_developer_acc_link();
                    else
                        link = Constant.adsModel.getDataModel().getDeveloper_acc_link();

                    Intent myDeveloperAppLinkToShare = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    if (Constant.isIntentAvailable(myDeveloperAppLinkToShare, MainActivity.this)) {
                        MainActivity.this.startActivity(myDeveloperAppLinkToShare);
                    } else
                        Toast.makeText(MainActivity.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();

                } else
                    Toast.makeText(MainActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        });

        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same condition as the first-run launch of the policy, without the first-run
                // flag.
                if (Constant.isNetworkAvailable(MainActivity.this) && Constant.adsModel != null) {
                    Constant.openPrivacyPolicy(MainActivity.this);
                } else
                    Toast.makeText(MainActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 11, sent by the saved-work tap with a single permission, is handled, so
        // permissions[0] is that permission.
        if (requestCode == 11) {
            // An interrupted request delivers empty arrays; treat it as denied
            int permissionCheck = permissions.length > 0 ? ContextCompat.checkSelfPermission(this, permissions[0]) : PackageManager.PERMISSION_DENIED;

            // The current permission state is checked again instead of reading grantResults.
            String text;
            // isMyWorkClicked is still true from the tap, so a grant leads to MyWorkActivity,
            // possibly after an ad; a toast follows in both cases.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
                text = "Permission granted";
            } else {
                text = "Permission denied";
            }
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Ad views, the interstitial and the referrer connection are released before
        // super.onDestroy().
        if (installReferrerClient != null)
            installReferrerClient.endConnection();

        // Each ad object is checked for null because only the chosen network's objects exist.
        if (adMobBanner != null)
            adMobBanner.destroy();

        if (facebookBanner != null)
            facebookBanner.destroy();

        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only the AdMob banner is paused and resumed: pausing comes before super.onPause and
        // resuming after super.onResume, so the banner runs only while the activity is in the
        // foreground.
        if (adMobBanner != null)
            adMobBanner.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adMobBanner != null)
            adMobBanner.resume();
    }
}
