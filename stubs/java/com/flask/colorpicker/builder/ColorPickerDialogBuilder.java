// Stand-in for the flask colour picker's ColorPickerDialogBuilder (not served here): a dialog with a
// ColorPickerView; the positive button hands on the selected colour.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private ColorPickerView pickerView;
    private OnColorSelectedListener listener;
    private int initialColor, density = 10;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /** Swatches stand in for every wheel type. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener onClick) {
        // The colour is read when the button is pressed, after build() has made the view. The
        // array holds only that colour, while the library passes the picker's full colour array.
        builder.setPositiveButton(text, (dialog, which) ->
                onClick.onClick(dialog, pickerView.selectedColor, new Integer[]{pickerView.selectedColor}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onClick) {
        builder.setNegativeButton(text, onClick);
        return this;
    }

    public AlertDialog build() {
        pickerView = new ColorPickerView(context, initialColor, density, listener);
        return builder.setView(pickerView).create();
    }
}
