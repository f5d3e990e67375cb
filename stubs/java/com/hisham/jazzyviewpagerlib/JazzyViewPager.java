// Stand-in for JazzyViewPager (not served here): a ViewPager with the cube-out page transition.
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class JazzyViewPager extends ViewPager {
    public enum TransitionEffect { CubeOut }

    /** Each position's page, as the adapter put it. */
    private final HashMap<Integer, Object> objects = new HashMap<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The argument is ignored: every call sets the cube-out turn, where the library applies the
     * effect it is given.
     */
    public void setTransitionEffect(TransitionEffect effect) {
        setPageTransformer(true, (page, position) -> {
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationY(90f * position);
        });
    }

    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }

    /** The page at a position. */
    public View findViewFromObject(int position) {
        return (View) objects.get(position);
    }
}
