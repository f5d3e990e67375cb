// Stand-in for the image cropper library's CropImageOptions (not served here).
package com.theartofdev.edmodo.cropper;

public class CropImageOptions {
    /** Whether the crop window's guidelines show. */
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    /** The crop screen's title. */
    public String activityTitle = "";
}
