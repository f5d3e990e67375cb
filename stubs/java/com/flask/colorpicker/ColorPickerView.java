// Stand-in for the flask colour picker's ColorPickerView (not served here): a row of swatches, one a hue, in
// place of the wheel; a tap selects a swatch's colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE { CIRCLE }

    public int selectedColor;

    public ColorPickerView(Context context, int initialColor, int density, OnColorSelectedListener listener) {
        super(context);
        selectedColor = initialColor;
        for (int i = 0; i < density; i++) {
            // Evenly spaced hues take the place of the library's wheel: at density 12, swatch 4
            // has hue 120, which is pure green.
            int color = Color.HSVToColor(new float[]{360f * i / density, 1, 1});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (listener != null)
                    listener.onColorSelected(color);
            });
            addView(swatch, new LayoutParams(0, 120, 1));
        }
    }
}
