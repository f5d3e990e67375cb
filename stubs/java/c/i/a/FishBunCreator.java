// Stand-in for the FishBun image picker's FishBunCreator (not served here), under the names its callers use.
package c.i.a;

import android.app.Activity;
import android.content.Intent;

import c.i.a.g.a.b.a_2;

public class FishBunCreator {
    public final Fishton c = new Fishton();
    private final Activity activity;

    FishBunCreator(Activity activity, a_2 imageAdapter) {
        this.activity = activity;
        c.imageAdapter = imageAdapter;
    }

    /** Sets the action bar and status bar colours. */
    public FishBunCreator a(int actionBarColor, int statusBarColor) {
        c.actionBarColor = actionBarColor;
        c.statusBarColor = statusBarColor;
        return this;
    }

    /** Sets the most images that may be chosen. */
    public FishBunCreator b(int maxCount) {
        c.maxCount = maxCount;
        return this;
    }

    /** Sets the fewest images that must be chosen. */
    public FishBunCreator c(int minCount) {
        c.minCount = minCount;
        return this;
    }

    /** Opens the picker; its result comes back to request 27 with the chosen Uris in "intent_path". */
    public void d() {
        Fishton.current = c;
        activity.startActivityForResult(new Intent(activity, PickerActivity.class), 27);
    }
}
