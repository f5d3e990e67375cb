package com.jalnovo.calendarphotoframes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows, read off its views. */
public class Views {

    /** The texts and banners of the visible views under root. */
    public static List<String> shown(View root) {
        List<String> shown = new ArrayList<>();
        collect(root, shown);
        return shown;
    }

    private static void collect(View view, List<String> shown) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            shown.add(((TextView) view).getText().toString());
        if (view.getClass().getName().endsWith("ads.AdView"))
            shown.add(view.getClass().getName());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), shown);
    }

    /** The first view of a type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
