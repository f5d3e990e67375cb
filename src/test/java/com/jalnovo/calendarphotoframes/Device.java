/*
 * Robolectric helpers. reset points the shadowed external storage at one fixed folder and empties
 * it, and photo writes solid-colour PNGs into it. shown and find walk a view tree to read what a
 * screen displays.
 */
package com.jalnovo.calendarphotoframes;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The device under test: its shared storage, and what its screens show. */
public class Device {

    /**
     * Empties the shared storage, which lies in one folder for all tests as on a device, where the FileProvider
     * (which keeps its roots between tests) finds it.
     */
    public static void reset() throws Exception {
        Path storage = Paths.get("target/sdcard").toAbsolutePath();
        FileUtils.deleteDirectory(storage.toFile());
        // Both the storage root and the public folders map to this path, so a folder such as
        // Pictures resolves beneath it.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    /** A picture of one colour in a shared folder. */
    public static File photo(String folder, String name, int color) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        file.getParentFile().mkdirs();
        // The picture is 120 by 150 pixels, the same 4:5 shape SectionAdapter gives frames, filled
        // with one colour so tests can tell pictures apart.
        Bitmap bitmap = Bitmap.createBitmap(120, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts and banners of the visible views under root. */
    public static List<String> shown(View root) {
        List<String> shown = new ArrayList<>();
        collect(root, shown);
        return shown;
    }

    private static void collect(View view, List<String> shown) {
        // A view that isn't visible hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            shown.add(((TextView) view).getText().toString());
        // Matches both the AdMob and the Facebook AdView by class name and records that name, so
        // tests can tell which network's banner is shown.
        if (view.getClass().getName().endsWith("ads.AdView"))
            shown.add(view.getClass().getName());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), shown);
    }

    /** The first view of a type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first with the parent before its children, so the first match in layout
        // order wins.
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
