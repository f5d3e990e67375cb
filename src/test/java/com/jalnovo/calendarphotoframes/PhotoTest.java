/*
 * Takes a photo through the app with Robolectric's native graphics, so bitmaps are truly decoded
 * and drawn and their pixels can be checked. answer() links the screens: it takes the screen a
 * caller started for a result, builds and drives it, then feeds its result back, so picking,
 * cropping, frame choice and text entry run in the same order as in the app. child() reaches views
 * by index from the content root, for the picker and the cropper, whose views the tests don't
 * reach by id. The remaining tests check the frame grid, the saved PNG's pixels, the text screen's
 * styling and result, and the result screen's buttons.
 */
package com.jalnovo.calendarphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.jalnovo.calendarphotoframes.activity.AddTextPortraitActiity;
import com.jalnovo.calendarphotoframes.activity.EditImageActivity;
import com.jalnovo.calendarphotoframes.activity.MainActivity;
import com.jalnovo.calendarphotoframes.activity.ResultActivity;
import com.jalnovo.calendarphotoframes.activity.SelectFrameActivity;
import com.jalnovo.calendarphotoframes.utils.Constant;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import com.sangcomz.fishbun.PickerActivity;

/** Jobs 2 to 6: from a photo to a framed, saved and shared picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    /**
     * Every test starts from AdsConfig.use(null) and Device.reset(), so no test depends on the
     * state an earlier one left.
     */
    @Before
    public void noAds() throws Exception {
        AdsConfig.use(null);
        Device.reset();
    }

    /** Runs the screen a home-screen request opened, lets it act, and hands its result back. */
    static <T extends Activity> T answer(Activity caller, Class<T> screen, java.util.function.Consumer<T> act) {
        // Takes the next pending start-for-result, so calls must follow the order in which the
        // caller started its screens.
        IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // The screen is built from the caller's own intent, so the extras it reads arrive just as
        // they would in the app.
        T opened = Robolectric.buildActivity(screen, request.intent).setup().get();
        act.accept(opened);
        // The caller's onActivityResult gets whatever code and data the screen set; a screen that
        // set nothing gives RESULT_CANCELED and null data.
        shadowOf(caller).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        return opened;
    }

    /**
     * Starts at the content view's first child and steps down one child index per argument:
     * child(a, 0, 1) is the second child of that first child. Every step but the last must land on
     * a ViewGroup.
     */
    static View child(Activity activity, int... path) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i : path)
            view = ((ViewGroup) view).getChildAt(i);
        return view;
    }

    @Test
    public void galleryPicksCropsAndOpensTheFrames() throws Exception {
        // Two pictures, in two different public folders.
        Device.photo(Environment.DIRECTORY_PICTURES, "one.png", Color.RED);
        Device.photo(Environment.DIRECTORY_DCIM, "Camera/two.png", Color.BLUE);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);

        home.galleryLayout.performClick();
        answer(home, PickerActivity.class, picker -> {
            // With two pictures on the device, the picker's first container holds three children.
            assertEquals(3, ((ViewGroup) child(picker, 0)).getChildCount());
            child(picker, 0, 1).performClick();
            child(picker, 0, 0).performClick();
        });
        answer(home, CropImageActivity.class, crop -> child(crop, 1).performClick());

        // After the crop result, home opens the frame list with a plain start and with isShow
        // false.
        Intent frames = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectFrameActivity.class.getName(), frames.getComponent().getClassName());
        assertFalse(frames.getBooleanExtra("isShow", true));
        // The crop is written to the path in Constant.imageUri and comes out 120 pixels wide.
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(Constant.imageUri).getPath());
        assertEquals(120, cropped.getWidth());
    }

    @Test
    public void anUnreadablePhotoToastsTheCropError() throws Exception {
        // Text bytes under a .png name: the picker lists the file, but the cropper cannot decode
        // it.
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.png");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "not an image".getBytes());
        MainActivity home = Robolectric.setupActivity(MainActivity.class);

        home.galleryLayout.performClick();
        answer(home, PickerActivity.class, picker -> {
            child(picker, 0, 1).performClick();
            child(picker, 0, 0).performClick();
        });
        // No tap is needed here: the cropper's error result makes home show a toast that names the
        // file.
        answer(home, CropImageActivity.class, crop -> { });

        assertTrue(ShadowToast.getTextOfLatestToast().contains("broken.png"));
    }

    /**
     * month is the adapter position, 0 for January. The row must already be laid out, or
     * findViewHolderForAdapterPosition gives null.
     */
    static ViewGroup frames(SelectFrameActivity screen, int month) {
        RecyclerView months = screen.findViewById(R.id.recycleImages);
        return months.findViewHolderForAdapterPosition(month).itemView.findViewById(R.id.itemFrames);
    }

    @Test
    public void framesListTwelveMonthsOfSixAndATapOpensTheEditor() {
        SelectFrameActivity screen = Robolectric.setupActivity(SelectFrameActivity.class);
        RecyclerView months = screen.findViewById(R.id.recycleImages);
        // There are twelve rows, one per month, and position 2 is March.
        assertEquals(12, months.getAdapter().getItemCount());
        assertEquals("March", ((TextView) months.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemTitle)).getText());
        assertEquals(6, frames(screen, 2).getChildCount());

        // Positions count from 0 but the drawable names count from 1, so March (row 2), frame 2 is
        // R.drawable.mar3.
        frames(screen, 2).getChildAt(2).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(R.drawable.mar3, editor.getIntExtra("frame", 0));
    }

    @Test
    public void choosingAFrameAgainReturnsItAndUpReturnsNothing() {
        // isShow true marks the list as reopened from the editor, so a tap returns the frame as a
        // result instead of starting the editor.
        Intent again = new Intent().putExtra("isShow", true);
        SelectFrameActivity screen = Robolectric.buildActivity(SelectFrameActivity.class, again).setup().get();
        frames(screen, 0).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(R.drawable.jan1, shadowOf(screen).getResultIntent().getIntExtra("frame", 0));
        assertTrue(screen.isFinishing());

        SelectFrameActivity up = Robolectric.buildActivity(SelectFrameActivity.class, again).setup().get();
        // The up arrow finishes with RESULT_CANCELED and no frame.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(up).getResultCode());
        assertTrue(up.isFinishing());
    }

    @Test
    public void theEditorSavesPhotoFrameAndTextAsOnePng() throws Exception {
        // The editor reads its photo from the static Constant.imageUri, so the field must be set
        // before the editor is built.
        Constant.imageUri = Uri.fromFile(Device.photo(Environment.DIRECTORY_PICTURES, "one.png", Color.RED)).toString();
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class,
                new Intent().putExtra("frame", R.drawable.jan1)).setup().get();

        editor.findViewById(R.id.btnFrame).performClick();
        // Row 2, frame 5 is March's sixth frame, R.drawable.mar6, which the pixel checks below
        // rely on.
        answer(editor, SelectFrameActivity.class, screen -> frames(screen, 2).getChildAt(5).performClick());
        editor.findViewById(R.id.btnText).performClick();
        // What this text screen returns is drawn onto the picture when it is saved.
        answer(editor, AddTextPortraitActiity.class, text -> {
            text.textEditText.setText("Hello there");
            text.okButton.performClick();
        });
        // Saving writes the PNG into the saved-images folder and starts ResultActivity with the
        // file's path under imageUri.
        editor.findViewById(R.id.btnSave).performClick();

        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("imageUri"));
        assertEquals(new File(Constant.getSavedImagesPath(editor)), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The saved corner pixel must equal the frame's own corner pixel, so the frame covers the
        // photo there.
        int march = BitmapFactory.decodeResource(editor.getResources(), R.drawable.mar6).getPixel(0, 0);
        assertEquals(march, png.getPixel(0, 0));
        // A fifth of the way down the middle column the red photo shows through the frame.
        assertEquals(Color.RED, png.getPixel(png.getWidth() / 2, png.getHeight() / 5));
        // Along the middle row, any pixel that is neither red nor the frame's corner colour counts
        // as text, and at least one must be found.
        int textPixels = 0;
        for (int x = 0; x < png.getWidth(); x++)
            if (png.getPixel(x, png.getHeight() / 2) != Color.RED && png.getPixel(x, png.getHeight() / 2) != march)
                textPixels++;
        assertTrue(textPixels > 0);
    }

    @Test
    public void addTextReturnsStyledTextAsAPngOverlay() {
        AddTextPortraitActiity text = Robolectric.setupActivity(AddTextPortraitActiity.class);
        Typeface first = text.typeface;
        text.fontSpinner.setSelection(1);
        // The spinner delivers its selection through the main looper, so it is idled before the
        // typeface is compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(first);
        assertTrue(first != text.typeface);
        text.boldButton.performClick();
        assertTrue(text.textEditText.getTypeface().isBold());
        text.rightAlignButton.performClick();
        // The mask keeps only the horizontal part, since the gravity may also hold a vertical one.
        assertEquals(Gravity.RIGHT, text.textEditText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        text.colorButton.performClick();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps the fifth swatch of the colour dialog, which the check below expects to be pure
        // green.
        Device.find(colors.getWindow().getDecorView(), ColorPickerView.class).getChildAt(4).performClick();
        colors.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the looper so the work the dialog posted runs before the colour is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, text.textEditText.getCurrentTextColor());

        text.textEditText.setText("Hello");
        text.okButton.performClick();
        // The text comes back as PNG bytes rather than a string: the image is as wide as
        // imageLayout and transparent at (0,0), so it can be laid over the photo.
        byte[] overlay = shadowOf(text).getResultIntent().getByteArrayExtra("overlay");
        Bitmap png = BitmapFactory.decodeByteArray(overlay, 0, overlay.length);
        assertEquals(text.imageLayout.getWidth(), png.getWidth());
        assertEquals(Color.TRANSPARENT, png.getPixel(0, 0));
    }

    @Test
    public void addTextKeepsThreeLinesRefusesEmptyTextAndCancels() {
        AddTextPortraitActiity text = Robolectric.setupActivity(AddTextPortraitActiity.class);
        // Pressing OK with no text shows a message in the window and leaves the screen open.
        text.okButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Device.shown(text.getWindow().getDecorView()).contains("Please write text."));
        assertFalse(text.isFinishing());

        // Only three lines are kept: the fourth line and the newline before it are dropped.
        text.textEditText.append("one\ntwo\nthree\nfour");
        assertEquals("one\ntwo\nthree", text.textEditText.getText().toString());

        // Cancel sets RESULT_CANCELED and no data.
        text.cancelButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
        assertNull(shadowOf(text).getResultIntent());
    }

    @Test
    public void resultSharesTheSavedPicture() throws Exception {
        File saved = Device.photo(Environment.DIRECTORY_PICTURES, "Calendar Photo Frames/1.png", Color.RED);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("imageUri", saved.getPath())).setup().get();
        assertNotNull(result.previewThumb.getDrawable());

        // More shares through the system chooser with a FileProvider Uri for the saved file.
        result.moreButton.performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(result, result.getPackageName(), saved), stream);
        result.homeButton.performClick();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        // With checkActivities(true), starting an activity that nothing on the device can handle
        // throws, so each share button only reaches the apps registered below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.Share");
        shadowOf(result.getPackageManager()).addActivityIfNotPresent(facebook);
        IntentFilter sharing = IntentFilter.create(Intent.ACTION_SEND, "image/*");
        sharing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(result.getPackageManager()).addIntentFilterForActivity(facebook, sharing);
        result.facebookButton.performClick();
        Intent shared = shadowOf(result).getNextStartedActivity();
        assertEquals("com.facebook.katana", shared.getPackage());
        assertEquals(stream, shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // Nothing is registered for the WhatsApp button, so it shows a toast instead.
        result.whatsappButton.performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        result.backButton.performClick();
        assertTrue(result.isFinishing());
    }
}
