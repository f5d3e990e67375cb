// Stand-in for the image cropper library's entry point (not served here), under the name its caller uses.
package c.i.a;

import android.net.Uri;

import c.j.a.a.ActivityBuilder;

public class f_2 {
    public static ActivityBuilder a(Uri source) {
        return new ActivityBuilder(source);
    }
}
