// Stand-in for the FishBun image picker's settings (not served here); k and o keep the names their caller uses.
package com.sangcomz.fishbun;

import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

public class Fishton {
    /** The settings of the picker screen that is open now. */
    public static Fishton current;

    public GlideAdapter imageAdapter;
    public int actionBarColor, statusBarColor;
    public int maxCount, minCount;
    /** Kept; this stand-in has no use for them. */
    public boolean k, o;
    /** In pixels. */
    public int albumThumbnailSize;
    public String messageNothingSelected;
    /** Shown when the maximum is already selected. */
    public String messageLimitReached;
}
