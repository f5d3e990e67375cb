// Stand-in for the image cropper library's CropImageOptions (not served here), under the names its caller uses.
package c.j.a.a;

import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageOptions {
    /** Whether the crop window's guidelines show. */
    public CropImageView.Guidelines f = CropImageView.Guidelines.ON_TOUCH;
    /** The crop screen's title. */
    public String F = "";
}
