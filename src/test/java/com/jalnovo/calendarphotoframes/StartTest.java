/*
 * Starts the app the way a launcher would. It checks the application class, waits for AdsConfig to
 * finish loading from the server that serve() started, resolves the launch intent from the
 * manifest and builds that activity. The home screen's shown texts are printed and must be the six
 * menu labels followed by the ad view's class name, in that order. stop() shuts the server down
 * after all tests.
 */
package com.jalnovo.calendarphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jalnovo.calendarphotoframes.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Starts the app as the manifest names it, with the ads-config server stand-in running, and prints the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void serve() throws Exception {
        AdsConfig.serve();
    }

    @AfterClass
    public static void stop() throws Exception {
        AdsConfig.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startsOnTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The wait comes before the launch, so the home screen is built with the config already
        // loaded.
        AdsConfig.awaitLoaded();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(home instanceof MainActivity);
        List<String> shown = Device.shown(home.getWindow().getDecorView());
        System.out.println("The home screen shows: " + shown);
        assertEquals(List.of("Gallery", "My Work", "Share app", "Rate us", "More apps", "Privacy Policy",
                "com.google.android.gms.ads.AdView"), shown);
    }
}
