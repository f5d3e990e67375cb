// Stand-in for the image cropper library's ActivityBuilder (not served here), under the names its caller uses.
package c.j.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;

public class ActivityBuilder {
    public final Uri a;
    public final CropImageOptions b = new CropImageOptions();

    public ActivityBuilder(Uri source) {
        a = source;
    }

    /** Opens the crop screen; its result comes back to request 203. */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class)
                .putExtra("source", a).putExtra("guidelines", b.f).putExtra("title", b.F);
        activity.startActivityForResult(intent, 203);
    }
}
