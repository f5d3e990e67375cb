/*
 * Shows image files handed over in the Intent in a swipeable JazzyViewPager with a cube
 * transition, each page a zoomable view filled by Glide. imageFiles is shared state: the adapter
 * counts and loads from it, delete removes from it in place, and share reads from it, all indexed
 * by the pager's current item. Deleting asks for confirmation, removes the file on disk and in the
 * list, then rebuilds the pages. Depending on the ad settings in Constant, onCreate adds at most
 * one AdMob or Facebook banner to the bottom container, and the lifecycle methods pause, resume
 * and destroy whichever one exists.
 */
package com.jalnovo.calendarphotoframes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalnovo.calendarphotoframes.R;
import com.jalnovo.calendarphotoframes.base.BaseActivity;
import com.jalnovo.calendarphotoframes.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.hisham.jazzyviewpagerlib.JazzyViewPager;
import com.hisham.jazzyviewpagerlib.OutlineContainer;
import com.sangcomz.fishbun.util.TouchImageView;

import java.io.File;
import java.util.ArrayList;

public class FullscreenImageActivity extends BaseActivity
{
    public ImagePagerAdapter pagerAdapter;
    public JazzyViewPager viewPager;
    /**
     * List and pager indexes always match, because deletion removes the entry at the current item
     * and then rebuilds every page.
     */
    public ArrayList<File> imageFiles;
    /**
     * Index of the page shown first, from the "position" extra; it defaults to 0.
     */
    public int startPosition;
    public ImageView backButton, shareButton, deleteButton;
    public LinearLayout adContainer;
    /**
     * In onCreate at most one of the two banners is created. The other stays null, which is why
     * every lifecycle method checks for null.
     */
    public com.google.android.gms.ads.AdView admobBanner;
    public AdView facebookBanner;

    @Override
    public void onDestroy() 
    {
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() 
    {
        // Only the AdMob banner is paused and resumed; the Facebook banner is only destroyed.
        if (admobBanner != null) {
            admobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        if (admobBanner != null) {
            admobBanner.resume();
        }
    }

    @Override
    public void onBackPressed() 
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        adContainer = findViewById(R.id.linearAds);
        // Ads appear only when the network is up and the ad settings are loaded with status true.
        // add_status then picks the network, and any value other than "admob" or "facebook" shows
        // no banner.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                try {
                    // Any exception while setting up the banner is only printed, so the screen
                    // still opens without an ad.
                    loadAdmobBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")) {
                try {
                    if (Constant.isNetworkAvailable(this)) {
                        // Fixed 50 dp banner using the Facebook placement id from the ad settings,
                        // added to the container before it loads.
                        facebookBanner = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(),
                                AdSize.BANNER_HEIGHT_50);
                        adContainer.addView(facebookBanner);
                        facebookBanner.loadAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Constant.initialize(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            // The caller must supply "imageList". The adapter and both buttons use imageFiles
            // without checking for null.
            imageFiles = (ArrayList<File>) intent.getSerializableExtra("imageList");
            startPosition = intent.getIntExtra("position", 0);
        }
        backButton = findViewById(R.id.imageBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteButton = findViewById(R.id.imageDelete);
        shareButton = findViewById(R.id.imageShare);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(30);
        // Called after setAdapter so the index is checked against the adapter's count; ViewPager
        // clamps an index past the end to the last page.
        viewPager.setCurrentItem(startPosition);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageFiles.size() > 0) {

                    final Dialog dialog = new Dialog(FullscreenImageActivity.this, R.style.UploadDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_layout);
                    dialog.setCancelable(true);
                    dialog.show();

                    TextView tvTitle = dialog.findViewById(R.id.textTitle);
                    TextView tvDesc = dialog.findViewById(R.id.textDesc);
                    TextView btnNegative = dialog.findViewById(R.id.btnNegative);
                    TextView btnPositive = dialog.findViewById(R.id.btnPositive);
                    LinearLayout adslayout = dialog.findViewById(R.id.linearAdsBanner);
                    // The confirmation dialog fills its own ad slot through the inherited
                    // loadBannerAd.
                    loadBannerAd(adslayout, FullscreenImageActivity.this);

                    tvTitle.setText("Delete image");
                    tvDesc.setText("Are you sure you want to delete this image?");
                    btnPositive.setText("Yes");
                    btnNegative.setText("No");

                    btnPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The current item is read after dismissing. The list entry is removed
                            // only if the file delete succeeded, so a failed delete leaves the
                            // pager unchanged and shows no message.
                            final File file = imageFiles.get(viewPager.getCurrentItem());
                            boolean success = file.delete();
                            if (success) {
                                // Removing by index shifts later files down. For example, deleting
                                // page 2 of 5 puts the old page 3 at index 2, and the pager keeps
                                // showing index 2. Deleting the last page clamps to the new last
                                // page, and deleting the only page leaves an empty pager whose
                                // buttons then show "Image not found!".
                                imageFiles.remove(viewPager.getCurrentItem());
                                Toast.makeText(FullscreenImageActivity.this, "Image deleted susccessfully", Toast.LENGTH_SHORT).show();
                                // Rescans the deleted path so the media store drops its entry; the
                                // completion callback is empty.
                                MediaScannerConnection.scanFile(getApplicationContext(),
                                        new String[]{file.getAbsolutePath()}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {

                                            }
                                        });
                                // Because getItemPosition returns POSITION_NONE, this destroys and
                                // recreates every live page, so no page keeps showing the deleted
                                // file.
                                pagerAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    btnNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(FullscreenImageActivity.this, "Image not found!", Toast.LENGTH_SHORT).show();

                }
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageFiles.size() > 0) {
                    String path = imageFiles.get(viewPager.getCurrentItem()).getAbsolutePath();

                    // The package name is used as the FileProvider authority, so the manifest's
                    // provider must declare that authority and cover the image folder, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri imageUri = FileProvider.getUriForFile(FullscreenImageActivity.this,
                            getPackageName(), new File(path));
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setDataAndType(imageUri, "image/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share image using"));

                } else {
                    Toast.makeText(FullscreenImageActivity.this, "Image not found!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public class ImagePagerAdapter extends PagerAdapter 
    {

        @Override
        public int getCount() 
        {
            // Read live from the shared list, so a deletion shows up as soon as
            // notifyDataSetChanged runs.
            return imageFiles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) 
        {
            // When the page view is an OutlineContainer, its first child is compared with the object
            // from instantiateItem; otherwise the view itself is compared.
            if (view instanceof OutlineContainer) {
                if (((OutlineContainer) view).getChildAt(0) != object) {
                    return false;
                }
                return true;
            } else if (view != object) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) 
        {
            // Removes the view the pager finds for this position, the one registered with
            // setObjectForPosition in instantiateItem, instead of using the object argument.
            container.removeView(viewPager.findViewFromObject(position));
        }

        @Override
        public int getItemPosition(Object object) 
        {
            // Every notifyDataSetChanged recreates all live pages.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) 
        {

            LayoutInflater inflater = LayoutInflater.from(FullscreenImageActivity.this);
            // Inflated without a parent, so the XML root's layout params are dropped; addView
            // below sets MATCH_PARENT for both width and height.
            View inflate = inflater.inflate(R.layout.item_fullscreen_image, null);
            final TouchImageView imageView = inflate.findViewById(R.id.touchImageView);
            final ProgressBar progressBar = inflate.findViewById(R.id.progressBar);
            // The progress bar stays visible until Glide reports success or failure. Both
            // callbacks return false, so Glide still sets the bitmap, or the black error colour,
            // on the view.
            progressBar.setVisibility(View.VISIBLE);
            RequestManager requestManager = Glide.with(FullscreenImageActivity.this);
            // Position indexes imageFiles as it is when the page is built, which stays correct
            // because deletion rebuilds every page.
            String path = imageFiles.get(position).getAbsolutePath();
            requestManager.asBitmap().load(path).apply((new RequestOptions()).placeholder(R.color.black).error(R.color.black)
            ).listener(new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

            }).into(imageView);

            container.addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Registers the page under its position so destroyItem can find it again.
            viewPager.setObjectForPosition(inflate, position);
            return inflate;
        }
    }

    public void loadAdmobBanner() 
    {
        // Repeats the network check made in onCreate; when offline the method adds nothing.
        if (Constant.isNetworkAvailable(this)) {
            this.admobBanner = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Adaptive sizes take a width in dp, which is pixels divided by density: 1080 px at
            // density 3.0 gives 360 dp. The SDK then picks the banner height for the current
            // orientation.
            this.admobBanner.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density)));
            this.admobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            // The view is added to the container before loadAd, so the ad loads into a view that
            // is already on screen.
            adContainer.addView(admobBanner);
            this.admobBanner.loadAd(adRequest);
        }
    }
}
