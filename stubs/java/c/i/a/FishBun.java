// Stand-in for the FishBun image picker (not served here), under the names its callers use: the entry point.
package c.i.a;

import android.app.Activity;

import c.i.a.g.a.b.a_2;

public class FishBun {
    private final Activity activity;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    public FishBunCreator setImageAdapter(a_2 imageAdapter) {
        return new FishBunCreator(activity, imageAdapter);
    }
}
