// Stand-in for the FishBun image picker's FishBunCreator (not served here).
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

public class FishBunCreator {
    public final Fishton fishton = new Fishton();
    private final Activity activity;

    FishBunCreator(Activity activity, GlideAdapter imageAdapter) {
        this.activity = activity;
        fishton.imageAdapter = imageAdapter;
    }

    /** Sets the action bar and status bar colours. */
    public FishBunCreator setActionBarColor(int actionBarColor, int statusBarColor) {
        fishton.actionBarColor = actionBarColor;
        fishton.statusBarColor = statusBarColor;
        return this;
    }

    /** Sets the most images that may be chosen. */
    public FishBunCreator setMaxCount(int maxCount) {
        fishton.maxCount = maxCount;
        return this;
    }

    /** Sets the fewest images that must be chosen. */
    public FishBunCreator setMinCount(int minCount) {
        fishton.minCount = minCount;
        return this;
    }

    /** Opens the picker; its result comes back to request 27 with the chosen Uris in "intent_path". */
    public void startAlbum() {
        Fishton.current = fishton;
        activity.startActivityForResult(new Intent(activity, PickerActivity.class), 27);
    }
}
