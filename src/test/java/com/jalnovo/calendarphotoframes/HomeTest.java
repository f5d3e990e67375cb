/*
 * Robolectric tests of MainActivity and the ads plumbing. Each test starts with empty storage, no
 * ads config and the first-run flag cleared, so the home screen opens without its first-run step.
 * Started activities are read back from the shadow's queue of started intents, and apps that can
 * take an intent are faked through intent filters on the shadow package manager. The ads tests
 * switch add_status through AdsConfig.use and check the banners and interstitials.
 */
package com.jalnovo.calendarphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jalnovo.calendarphotoframes.activity.EditImageActivity;
import com.jalnovo.calendarphotoframes.activity.FullscreenImageActivity;
import com.jalnovo.calendarphotoframes.activity.MainActivity;
import com.jalnovo.calendarphotoframes.activity.MyWorkActivity;
import com.jalnovo.calendarphotoframes.activity.ResultActivity;
import com.jalnovo.calendarphotoframes.activity.SelectFrameActivity;
import com.jalnovo.calendarphotoframes.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.sangcomz.fishbun.PickerActivity;

/** Jobs 9 to 12: the home screen's actions, the exit dialog, the first run and the ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * The store page every default path must open; it is compared whole, so its id must match the
     * app's package.
     */
    static final String PLAY = "https://play.google.com/store/apps/details?id=com.jalnovo.calendarphotoframes";

    private MainActivity home;

    @Before
    public void start() throws Exception {
        Device.reset();
        // No config by default, so privacyPolicyText only toasts until a test loads one.
        AdsConfig.use(null);
        // commit rather than apply, so the flag is stored before setupActivity reads it during
        // onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        home = Robolectric.setupActivity(MainActivity.class);
    }

    private String opened() {
        // Pops the next started intent in order, so each call checks the following start.
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    /** An app that takes the action, for the data scheme or the type. */
    private void install(String action, String scheme, String type) throws Exception {
        // Without a type the filter matches on scheme alone; with one it matches on MIME type.
        IntentFilter filter = type == null ? new IntentFilter(action) : IntentFilter.create(action, type);
        // resolveActivity only matches filters carrying CATEGORY_DEFAULT, so
        // Constant.isIntentAvailable would miss the app without it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null)
            filter.addDataScheme(scheme);
        ComponentName app = new ComponentName("some.app", "some.app." + action);
        // The component must exist before a filter can be attached to it.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void rateUsOpensThePlayOrSamsungStorePage() {
        // No installer is set yet, so the default store page is expected; the second click runs
        // after the installer becomes the Samsung store package.
        home.rateUsLayout.performClick();
        assertEquals(PLAY, opened());
        home.getPackageManager().setInstallerPackageName(home.getPackageName(), "com.sec.android.app.samsungapps");
        home.rateUsLayout.performClick();
        assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=com.jalnovo.calendarphotoframes", opened());
    }

    @Test
    public void shareAppSendsThePlayLinkOrToasts() throws Exception {
        home.shareAppLayout.performClick();
        // With no app for text/plain ACTION_SEND yet, the home screen toasts instead of starting
        // anything; the message is matched exactly, spelling included.
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        install(Intent.ACTION_SEND, null, "text/plain");
        home.shareAppLayout.performClick();
        // Only the end of EXTRA_TEXT is checked, so any message in front of the link passes.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(PLAY));
    }

    @Test
    public void moreAppsAndPrivacyOpenTheConfigsLinksOnlineOnly() throws Exception {
        // adsModel is null at this point, so the click only toasts.
        home.privacyPolicyText.performClick();
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        AdsConfig.use("admob");
        // The config's links use https, so a viewer for that scheme makes them resolvable.
        install(Intent.ACTION_VIEW, "https", null);
        home.privacyPolicyText.performClick();
        assertEquals("https://example.com/privacy-policy", opened());
        home.moreAppsLayout.performClick();
        assertEquals("https://example.com/developer", opened());
        // A Samsung store install switches More apps to samsung_developer_acc_link.
        home.getPackageManager().setInstallerPackageName(home.getPackageName(), "com.sec.android.app.samsungapps");
        home.moreAppsLayout.performClick();
        assertEquals("https://example.com/samsung-developer", opened());

        // With no active network, isNetworkAvailable is false even though the config is loaded, so
        // nothing starts.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        home.moreAppsLayout.performClick();
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backAsksToExitOrRate() {
        // Back opens the exit dialog instead of finishing; here btnNegative is the rate button and
        // btnPositive the exit button.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) exit.findViewById(R.id.textDesc)).getText());
        exit.findViewById(R.id.btnNegative).performClick();
        assertFalse(exit.isShowing());
        assertEquals(PLAY, opened());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theFirstRunOnlineOpensThePrivacyPolicyOnce() throws Exception {
        // Sets the flag on the same preferences file the home screen reads, under the key
        // isFirstRun.
        home.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", true).commit();
        // A loaded config with add_status none: no ads, but the privacy link is there.
        AdsConfig.use("none");
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        // The first run also creates the install referrer client, which later runs leave null.
        assertNotNull(first.installReferrerClient);
        assertEquals("https://example.com/privacy-policy", shadowOf(first).getNextStartedActivity().getDataString());
        // The flag is cleared during the first run, so the next launch below opens nothing.
        assertFalse(first.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));

        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        assertNull(next.installReferrerClient);
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void bannersFollowAddStatusOnEveryScreenAndInDialogs() throws Exception {
        // A saved picture in the app's Pictures folder, used as the editor's photo and as the file
        // the result, My Work and viewer screens show.
        File picture = Device.photo("Pictures/Calendar Photo Frames", "1.png", Color.RED);
        Constant.imageUri = Uri.fromFile(picture).toString();
        Context context = RuntimeEnvironment.getApplication();
        // One intent per screen, each carrying the extras its onCreate needs, so every screen can
        // start in the loop.
        Intent[] screens = {new Intent(context, MainActivity.class), new Intent(context, SelectFrameActivity.class),
                new Intent(context, EditImageActivity.class).putExtra("frame", R.drawable.jan1),
                new Intent(context, ResultActivity.class).putExtra("imageUri", picture.getPath()),
                new Intent(context, MyWorkActivity.class),
                new Intent(context, FullscreenImageActivity.class).putExtra("imageList", new ArrayList<>(List.of(picture)))};
        // Each row is add_status followed by the expected AdView class names; none expects an
        // empty list.
        String[][] banners = {{"admob", "com.google.android.gms.ads.AdView"}, {"facebook", "com.facebook.ads.AdView"}, {"none"}};
        for (String[] banner : banners) {
            AdsConfig.use(banner[0]);
            List<String> expected = List.of(banner).subList(1, banner.length);
            for (Intent screen : screens) {
                // The class is recovered from the intent, so one call starts every screen type
                // with its own extras.
                Activity activity = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
                // The message names both the screen and the status, so a failure shows which pair
                // broke.
                assertEquals(screen + " " + banner[0], expected, Device.shown(activity.findViewById(R.id.linearAds)));
            }
            // The exit dialog has its own banner container, checked against the same expectation.
            home.onBackPressed();
            assertEquals(expected, Device.shown(ShadowDialog.getLatestDialog().findViewById(R.id.linearAdsBanner)));
        }
    }

    @Test
    public void anInterstitialShowsBeforeTheDestinationOpens() throws Exception {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdsConfig.use("admob");
        MainActivity admob = Robolectric.setupActivity(MainActivity.class);
        // The interstitial has loaded during setup, so the tap shows it instead of opening My
        // Work.
        admob.myWorkLayout.performClick();
        assertNotNull(admob.adMobInterstitial);
        assertNull(shadowOf(admob).getNextStartedActivity());
        // Draining the main looper completes the ad's pending work; afterwards the field is
        // cleared and My Work has started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(admob.adMobInterstitial);
        assertEquals(MyWorkActivity.class.getName(), shadowOf(admob).getNextStartedActivity().getComponent().getClassName());

        AdsConfig.use("facebook");
        MainActivity facebook = Robolectric.setupActivity(MainActivity.class);
        // With the Facebook config the picker likewise starts only after the looper has run.
        facebook.galleryLayout.performClick();
        assertNull(shadowOf(facebook).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PickerActivity.class.getName(), shadowOf(facebook).getNextStartedActivity().getComponent().getClassName());

        AdsConfig.use("none");
        // With add_status none no ad is shown, and the picker starts at once.
        home.galleryLayout.performClick();
        assertEquals(PickerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
