// Stand-in for JazzyViewPager (not served here), under the names its caller uses: a ViewPager with the cube-out
// page transition.
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class JazzyViewPager extends ViewPager {
    public enum TransitionEffect { CubeOut }

    /** Each position's page, as the adapter put it. */
    public final HashMap<Integer, Object> j0 = new HashMap<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        setPageTransformer(true, (page, position) -> {
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationY(90f * position);
        });
    }

    /** The page at a position. */
    public View z(int position) {
        return (View) j0.get(position);
    }
}
