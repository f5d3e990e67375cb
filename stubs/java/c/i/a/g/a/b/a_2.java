// Stand-in for the FishBun image picker's Glide image adapter (not served here): loads thumbnails with Glide.
package c.i.a.g.a.b;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class a_2 {
    public void loadImage(ImageView target, Uri uri) {
        Glide.with(target).load(uri).centerCrop().into(target);
    }
}
