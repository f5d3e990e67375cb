/*
 * Shows the images in the app's saved-images folder as a two-column grid, newest first, with one
 * banner ad whose network comes from Constant.adsModel. onCreate wires the views, the grid layout
 * and the banner. onResume then calls loadImages on every return to the foreground, so the grid is
 * re-read from disk each time. loadImages fills the shared imageFiles list and hands that same
 * list to a new ImageAdapter. Each item's view holder attaches delete, share and open listeners
 * that receive the holder and the adapter. The AdMob banner is paused, resumed and destroyed with
 * the activity, while the Facebook banner is only destroyed.
 */
package com.jalnovo.calendarphotoframes.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnovo.calendarphotoframes.base.BaseActivity;
import app.frames.common.activity.DeleteClickListener;
import app.frames.common.activity.ImageClickListener;
import app.frames.common.activity.ShareClickListener;
import app.frames.common.decoration.SpaceItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jalnovo.calendarphotoframes.R;
import com.jalnovo.calendarphotoframes.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyWorkActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    public RecyclerView recyclerView;
    /**
     * Files now shown, newest first. It is null when the folder is missing or cannot be listed,
     * and ImageAdapter receives this same list object.
     */
    public ArrayList<File> imageFiles;
    public ImageView backButton;
    public TextView noDataText;
    /**
     * Set only by loadAdmobBanner, so it stays null when AdMob is not chosen or there is no
     * network. The lifecycle methods check for that null.
     */
    public com.google.android.gms.ads.AdView admobBannerView;
    /**
     * Set only on the Facebook path in onCreate; null otherwise.
     */
    public AdView facebookAdView;
    public LinearLayout adsContainer;

    /**
     * Creates an adaptive AdMob banner as wide as the screen, adds it to adsContainer and starts
     * loading. It needs adsContainer set and Constant.adsModel non-null, both ensured by onCreate
     * before it calls here, and it does nothing without a network.
     */
    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            this.admobBannerView = new com.google.android.gms.ads.AdView(this);
            this.admobBannerView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest adRequest = new AdRequest.Builder().build();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getMetrics fills widthPixels and density for the current orientation.
            defaultDisplay.getMetrics(displayMetrics);
            // Banner width in dp, taken from the screen width
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
            // Example: a 1080 px wide screen at density 2.75 gives 392.7, truncated to a width of
            // 392 dp.
            this.admobBannerView.setAdSize(adSize);
            this.adsContainer.addView(this.admobBannerView);
            this.admobBannerView.loadAd(adRequest);
        }
    }

    /**
     * Rebuilds the grid from the saved-images folder: lists it, sorts it and either swaps in a new
     * adapter or shows the empty text.
     */
    public final void loadImages() {
        File folder = new File(Constant.getSavedImagesPath(this));
        File[] listFiles = null;
        // A missing folder leaves listFiles null and falls through to the empty state.
        if (folder.exists()) {
            listFiles = folder.listFiles();
            // File.listFiles returns null when the path is not a directory or an I/O error occurs,
            // so sorting is skipped then.
            if (listFiles != null) {
                // LASTMODIFIED_REVERSE puts the latest file first: files modified at times 100 and
                // 200 end up ordered 200, 100.
                Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }

        // Copied into a resizable ArrayList rather than kept as the fixed-size Arrays.asList view,
        // so holders of the list can add or remove entries.
        imageFiles = listFiles != null ? new ArrayList<>(Arrays.asList(listFiles)) : null;

        // A null list and an empty folder both lead to the empty state.
        if (imageFiles != null && imageFiles.size() > 0) {
            ImageAdapter imageAdapter = new ImageAdapter(imageFiles);
            recyclerView.setAdapter(imageAdapter);
            noDataText.setVisibility(View.GONE);
        } else {
            // Clearing the adapter means tiles from an earlier load do not stay on screen once the
            // folder is empty.
            recyclerView.setAdapter(null);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the layout, the banner and the grid. The images themselves load in onResume, which
     * runs after this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_activity);
        // Looked up before the ad block because both banner paths add their view to it.
        adsContainer = findViewById(R.id.linearAds);
        // Ads load only when the device is online and the remote config exists and is enabled.
        // add_status then selects "admob" or "facebook", and any other value shows no banner.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null) {
            if (Constant.adsModel.isStatus()) {
                if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                    // Ad setup errors are caught and logged, so a bad config does not abort
                    // onCreate.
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

        recyclerView = findViewById(R.id.recycleImages);
        backButton = findViewById(R.id.imageBack);
        noDataText = findViewById(R.id.no_data);

        // Two equal-width columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        int space = getResources().getDimensionPixelSize(R.dimen._1sdp);
        // The _1sdp dimension, in pixels, is passed to SpaceItemDecoration as the spacing.
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));

        Constant.getSavedImagesPath(getApplicationContext());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Releases whichever banner was created; each field is null if its banner never was.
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
     * Only the AdMob banner is paused and resumed here. The Facebook view gets no such calls.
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
        // Reloads on every resume, so files added or removed while this screen was hidden show up
        // on return.
        loadImages();
        BaseAdView adview = this.admobBannerView;
        if (adview != null) {
            adview.resume();
        }
    }

    /**
     * Shows a fixed list of files and does not watch the folder. Folder changes appear only when
     * loadImages builds a new adapter.
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<File> imageFiles;

        public ImageAdapter(ArrayList<File> imageFiles) {
            this.imageFiles = imageFiles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
            return new MyWorkActivity.ImageAdapter.ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Glide is tied to the activity, so its requests follow the activity's lifecycle.
            RequestManager requestManager = Glide.with(MyWorkActivity.this);
            String imagePath = imageFiles.get(position).getAbsolutePath();
            // Decodes the file as a bitmap into the tile, replacing what a recycled holder showed
            // before.
            requestManager.asBitmap().load(imagePath).into(imageViewHolder.imageView);
        }

        @Override
        public int getItemCount() {
            // Never zero at creation, since loadImages only builds an adapter for a non-empty
            // list.
            return imageFiles.size();
        }


        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ImageView deleteButton;
            public ImageView shareButton;

            /**
             * Listeners are attached once per holder, not on each bind. They get the holder and
             * the adapter, not a fixed position, because a recycled holder shows different files
             * over time.
             */
            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
                deleteButton = itemView.findViewById(R.id.imgDelete);
                shareButton = itemView.findViewById(R.id.imgShare);

                deleteButton.setOnClickListener(new DeleteClickListener(this, MyWorkActivity.ImageAdapter.this));
                shareButton.setOnClickListener(new ShareClickListener(this, MyWorkActivity.ImageAdapter.this));
                imageView.setOnClickListener(new ImageClickListener(this, MyWorkActivity.ImageAdapter.this));
            }

        }
    }


}
