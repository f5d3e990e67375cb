/*
 * Drives the My Work list and the full-screen viewer under Robolectric. Each test first writes
 * pictures with saved(), which sets their modified times so their order is known, then builds the
 * activity and clicks its views. The checks cover the home screen's storage request through both
 * permission results, the list's newest-first order, the share, open and delete actions on a row,
 * the empty-list text, and the viewer's load, share, confirmed delete and back button. shared()
 * takes the file Uri out of a share chooser, so both screens' shares can be compared with
 * FileProvider.getUriForFile.
 */
package com.jalnovo.calendarphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jalnovo.calendarphotoframes.activity.FullscreenImageActivity;
import com.jalnovo.calendarphotoframes.activity.MainActivity;
import com.jalnovo.calendarphotoframes.activity.MyWorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 7 and 8: My Work and the full-screen viewer. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    /**
     * Runs before every test, so each one starts from AdsConfig.use(null) and Device.reset()
     * rather than from whatever an earlier test set up.
     */
    @Before
    public void noAds() throws Exception {
        AdsConfig.use(null);
        Device.reset();
    }

    /**
     * Writes a red picture into the folder My Work lists, then sets its modified time, which the
     * list sorts by; a larger time counts as newer.
     */
    static File saved(String name, long modified) throws Exception {
        File file = Device.photo("Pictures/Calendar Photo Frames", name, Color.RED);
        file.setLastModified(modified);
        return file;
    }

    /**
     * A chooser wraps the real send intent in EXTRA_INTENT, so the shared Uri sits one level down,
     * under EXTRA_STREAM of that inner intent.
     */
    static Uri shared(Intent chooser) {
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void myWorkAsksForStorageFirst() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.myWorkLayout.performClick();
        // The click asks for a permission, and the request code 11 it used must be handed back in
        // the results below.
        PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(11, request.requestCode);
        // Clears whatever the click started, so the later getNextStartedActivity checks see only
        // what the permission results start.
        shadowOf(home).clearNextStartedActivities();

        // A denial shows a toast and starts nothing.
        home.onRequestPermissionsResult(11, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(11, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MyWorkActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWorkListsNewestFirstAndSharesOpensAndDeletesAnItem() throws Exception {
        // Times of 1, 2 and 3 million ms fix the order: new.png (3,000,000) comes first, then
        // middle.png, then old.png (1,000,000).
        File old = saved("old.png", 1_000_000), middle = saved("middle.png", 2_000_000), newest = saved("new.png", 3_000_000);
        MyWorkActivity myWork = Robolectric.setupActivity(MyWorkActivity.class);
        assertEquals(List.of(newest, middle, old), myWork.imageFiles);
        // Position 0 holds the newest file, so every button on this row acts on new.png.
        MyWorkActivity.ImageAdapter.ImageViewHolder first =
                (MyWorkActivity.ImageAdapter.ImageViewHolder) myWork.recyclerView.findViewHolderForAdapterPosition(0);

        first.shareButton.performClick();
        // The row's share sends new.png's FileProvider Uri, whose authority is the package name.
        assertEquals(FileProvider.getUriForFile(myWork, myWork.getPackageName(), newest), shared(shadowOf(myWork).getNextStartedActivity()));
        first.imageView.performClick();
        Intent viewer = shadowOf(myWork).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the whole list in the list's order, not only the tapped file.
        assertEquals(List.of(newest, middle, old), viewer.getSerializableExtra("imageList"));
        // The row's delete removes the file at once, with no dialog to confirm, and the adapter
        // drops from 3 items to 2.
        first.deleteButton.performClick();
        assertFalse(newest.exists());
        assertEquals(2, myWork.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void myWorkShowsTheEmptyTextWithoutPictures() throws Exception {
        // With no pictures saved, the empty text shows from the start.
        assertEquals(View.VISIBLE, Robolectric.setupActivity(MyWorkActivity.class).noDataText.getVisibility());

        saved("only.png", 1_000_000);
        MyWorkActivity myWork = Robolectric.setupActivity(MyWorkActivity.class);
        assertEquals(View.GONE, myWork.noDataText.getVisibility());
        ((MyWorkActivity.ImageAdapter.ImageViewHolder) myWork.recyclerView.findViewHolderForAdapterPosition(0)).deleteButton.performClick();
        assertEquals(View.VISIBLE, myWork.noDataText.getVisibility());
        assertNull(myWork.recyclerView.getAdapter());
    }

    @Test
    public void viewerLoadsSharesAndDeletesTheCurrentPicture() throws Exception {
        // a.png is newer, but the intent sets the order itself: index 0 is a.png, and position 1
        // opens b.png.
        File first = saved("a.png", 2_000_000), second = saved("b.png", 1_000_000);
        Intent pictures = new Intent().putExtra("imageList", new ArrayList<>(List.of(first, second))).putExtra("position", 1);
        FullscreenImageActivity viewer = Robolectric.buildActivity(FullscreenImageActivity.class, pictures).setup().get();
        // The page at index 1 has its own progress bar, which hides once its picture has loaded.
        View progress = viewer.viewPager.findViewFromObject(1).findViewById(R.id.progressBar);
        // Each round idles the main looper for 50 ms and sleeps 10 ms, so posted callbacks and
        // work on other threads can both move on; it stops after 100 rounds, about 6 s, if the bar
        // never hides.
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(View.GONE, progress.getVisibility());

        viewer.shareButton.performClick();
        assertEquals(FileProvider.getUriForFile(viewer, viewer.getPackageName(), second), shared(shadowOf(viewer).getNextStartedActivity()));
        viewer.deleteButton.performClick();
        // Cancelling the confirmation keeps the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        assertTrue(second.exists());
        // Deleting b.png leaves a.png as the current picture, so the second pass deletes a.png;
        // each delete needs the dialog's positive button.
        for (File picture : List.of(second, first)) {
            viewer.deleteButton.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Are you sure you want to delete this image?", ((android.widget.TextView) dialog.findViewById(R.id.textDesc)).getText());
            dialog.findViewById(R.id.btnPositive).performClick();
            assertFalse(picture.exists());
        }
        // Once both are gone the pager is empty, and share shows a toast instead of starting a
        // chooser.
        assertEquals(0, viewer.pagerAdapter.getCount());
        viewer.shareButton.performClick();
        assertEquals("Image not found!", ShadowToast.getTextOfLatestToast());

        viewer.backButton.performClick();
        assertTrue(viewer.isFinishing());
    }
}
