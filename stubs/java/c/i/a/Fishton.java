// Stand-in for the FishBun image picker's settings (not served here), under the names its callers use.
package c.i.a;

import c.i.a.g.a.b.a_2;

public class Fishton {
    /** The settings of the picker screen that is open now. */
    public static Fishton current;

    public a_2 imageAdapter;
    public int actionBarColor, statusBarColor;
    public int maxCount, minCount;
    /** Kept; this stand-in has no use for them. */
    public boolean k, o;
    /** Thumbnail size in pixels. */
    public int p;
    /** Message when nothing is selected. */
    public String q;
    /** Message when the maximum is already selected. */
    public String r;
}
