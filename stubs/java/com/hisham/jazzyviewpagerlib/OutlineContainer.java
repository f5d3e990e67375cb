// Stand-in for JazzyViewPager's OutlineContainer (not served here): a FrameLayout.
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.widget.FrameLayout;

public class OutlineContainer extends FrameLayout {
    public OutlineContainer(Context context) {
        super(context);
    }
}
