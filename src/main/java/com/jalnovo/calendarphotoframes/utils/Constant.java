/*
 * Static holder for state and helpers shared by the screens. initialize fills adsModel
 * asynchronously, and the screens read it to decide on ads and links; imageUri carries the photo
 * to EditImageActivity. The remaining methods wrap checks for connectivity, the installer and
 * intent resolution, plus the saved-images path.
 */
package com.jalnovo.calendarphotoframes.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.jalnovo.calendarphotoframes.R;
import com.jalnovo.calendarphotoframes.model.AdsModel;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * State the screens share (the ads config and the photo being framed) and the helpers they call.
 */
public class Constant {

    /**
     * Null until initialize's thread finishes, and it stays null if loading fails; readers must
     * check for null, as loadBannerAd does.
     */
    public static AdsModel adsModel;
    /** The cropped photo being framed, as a Uri string. */
    public static String imageUri;

    /**
     * Loads the ads config from the URL in string ads_config_url into adsModel on a background thread. When it
     * can't be had, adsModel keeps its value and the screens run without it.
     */
    public static void initialize(Context context) {
        String url = context.getString(R.string.ads_config_url);
        // The network read runs off the calling thread, since Android rejects network I/O on the
        // main thread; initialize itself returns at once.
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                adsModel = new Gson().fromJson(reader, AdsModel.class);
            } catch (Exception e) {
                Log.w("Constant", "No ads config from " + url, e);
            }
        }).start();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network counts as offline, and so does a network that exists but isn't
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Whether the app was installed from Samsung's store. */
    public static boolean isSamsungStore(Context context) {
        // The installer name may be null, so the constant string is the receiver of equals.
        return "com.sec.android.app.samsungapps".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /** Whether some activity can take the intent. */
    public static boolean isIntentAvailable(Intent intent, Context context) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Views the config's privacy policy link; adsModel must be loaded. */
    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adsModel.getDataModel().getPrivacy_policy())));
    }

    /** The folder the framed pictures are saved in, under the shared Pictures folder. */
    public static String getSavedImagesPath(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name)).getPath();
    }
}
