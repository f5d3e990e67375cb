/*
 * Lets the user type up to three lines of text, pick a font from the assets, an alignment, a style
 * and a colour, then captures the layout holding the text as a PNG and returns its bytes to the
 * calling activity. The font spinner writes the shared typeface field, and the style buttons
 * reapply that field with a style flag, so style changes keep the chosen font. The OK button
 * renders imageLayout into a bitmap and finishes with RESULT_OK. Cancel finishes with
 * RESULT_CANCELED.
 */
package com.jalnovo.calendarphotoframes.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnovo.calendarphotoframes.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Started for a result: the caller gets RESULT_OK with PNG bytes under the "overlay" extra, or
 * RESULT_CANCELED.
 */
public class AddTextPortraitActiity extends AppCompatActivity implements View.OnClickListener 
{
    public TextView cancelButton, okButton;
    public RelativeLayout imageLayout;
    public DiscreteSeekBar s_brightness;
    public EditText textEditText;
    public ImageView leftAlignButton, centerAlignButton, rightAlignButton,
            boldButton, italicButton, boldItalicButton, normalButton, colorButton;
    public Spinner fontSpinner;
    /**
     * Font chosen in the spinner. It is null until the spinner first reports a selection; until
     * then the style buttons apply their style to the default family.
     */
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text_portrait);

        // Each entry is a file name under assets/fonts/. The spinner listener and FontAdapter both
        // index this list by spinner position, so the two always load the same file for a row.
        List<String> fontNames = Arrays.asList(getResources().getStringArray(R.array.fontcategory));

        imageLayout = findViewById(R.id.imglayout);
        okButton = findViewById(R.id.llokbutton);
        textEditText = findViewById(R.id.tatootext);
        // The raw input type set next changes only what the keyboard is told, not the view's
        // wrapping, so the keyboard shows Done while the text can still span lines.
        textEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        textEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        textEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep the text within three lines
                if (textEditText.getLayout() != null && textEditText.getLayout().getLineCount() > 3) {
                    // Removes the last character of the text, wherever the cursor was. This edit
                    // fires afterTextChanged again, so the line count is checked again on the
                    // shortened text.
                    textEditText.getText().delete(textEditText.getText().length() - 1, textEditText.getText().length());
                }
            }
        });
        colorButton = findViewById(R.id.imgtextcolor);
        cancelButton = findViewById(R.id.llcancelbutton);

        boldButton = findViewById(R.id.textstypebold);
        italicButton = findViewById(R.id.textstypeitalik);
        boldItalicButton = findViewById(R.id.textstypebolditalik);
        normalButton = findViewById(R.id.textstypenormal);
        leftAlignButton = findViewById(R.id.alignleft);
        centerAlignButton = findViewById(R.id.acenter);
        rightAlignButton = findViewById(R.id.aright);


        fontSpinner = findViewById(R.id.buttonchange);
        final FontAdapter adapter = new FontAdapter(this, fontNames);
        fontSpinner.setAdapter(adapter);
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                // Loads the font file from assets on every selection. The result is kept in the
                // field so that later style buttons can reuse it.
                typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames.get(position));
                textEditText.setTypeface(typeface);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        rightAlignButton.setOnClickListener(this);
        leftAlignButton.setOnClickListener(this);
        centerAlignButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        boldButton.setOnClickListener(this);
        italicButton.setOnClickListener(this);
        boldItalicButton.setOnClickListener(this);
        normalButton.setOnClickListener(this);

        s_brightness = findViewById(R.id.seekbarbrightness);
        s_brightness.setProgress(25);
        s_brightness.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });

    }

    @Override
    public void onClick(View view) 
    {
        // The alignment cases return early. The remaining ids go through the else-if chain below,
        // and an id matching none of them does nothing.
        if (view.getId() == R.id.aright) {
            textEditText.setGravity(Gravity.RIGHT);
            return;
        }

        if (view.getId() == R.id.alignleft) {
            textEditText.setGravity(Gravity.LEFT);
            return;
        }

        if (view.getId() == R.id.acenter) {
            textEditText.setGravity(Gravity.CENTER);
            return;
        }

        if (view.getId() == R.id.llokbutton) {
            // Only a completely empty string is refused; text made only of spaces passes and is
            // captured.
            if (textEditText.getText().toString().equals("")) {
                Snackbar.make(findViewById(android.R.id.content), "Please write text.", Snackbar.LENGTH_LONG).show();
                return;
            }
            // Clears composing spans and hides the cursor so neither is drawn into the captured
            // image. The cursor is not shown again because the activity finishes right after.
            textEditText.clearComposingText();
            textEditText.setCursorVisible(false);

            // The bitmap has the layout's current on-screen size. For example, 1080 by 600 px
            // gives a 1080x600 ARGB_8888 bitmap at 4 bytes per pixel, about 2.6 MB before
            // compression. createBitmap throws if either size is zero.
            Bitmap mBitmap = Bitmap.createBitmap(imageLayout.getWidth(), imageLayout.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(mBitmap);
            imageLayout.draw(canvas);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect, and transparent parts of
            // the layout keep their alpha in the result.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bArray = bos.toByteArray();
            Intent resultIntent = new Intent();
            // The caller reads the image from this extra as PNG-encoded bytes, not as a Bitmap.
            resultIntent.putExtra("overlay", bArray);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if (view.getId() == R.id.llcancelbutton) {
            // Sent without data.
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.imgtextcolor) {
            // The initial colour is white. The colour is applied only from the positive button;
            // picking colours on the wheel changes nothing until then.
            final ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(this)
                    .setTitle("Choose color")
                    .initialColor(Color.WHITE)
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            textEditText.setTextColor(selectedColor);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.build().show();

        } else if (view.getId() == R.id.textstypebold) {
            // Each style button reapplies the spinner's font with the given style. If the font
            // file lacks that weight or slant, TextView fakes bold or skews the glyphs instead.
            textEditText.setTypeface(typeface, Typeface.BOLD);
        } else if (view.getId() == R.id.textstypeitalik) {
            textEditText.setTypeface(typeface, Typeface.ITALIC);
        } else if (view.getId() == R.id.textstypebolditalik) {
            textEditText.setTypeface(typeface, Typeface.BOLD_ITALIC);
        } else if (view.getId() == R.id.textstypenormal) {
            textEditText.setTypeface(typeface, Typeface.NORMAL);
        }

    }

    /**
     * Spinner adapter over the same font list. Each row previews its font on a fixed sample label
     * instead of showing the file name. BaseAdapter's default drop-down view calls getView, so the
     * open list looks the same.
     */
    public class FontAdapter extends BaseAdapter 
    {
        public List<String> fontNames;
        public AddTextPortraitActiity activity;

        /**
         * Takes a raw List and stores it unchecked in a List<String>, so callers must pass
         * strings.
         */
        public FontAdapter(AddTextPortraitActiity activity, List fontNames) {
            this.activity = activity;
            this.fontNames = fontNames;
        }

        @Override
        public int getCount() 
        {
            return fontNames.size();
        }

        @Override
        public Object getItem(int position) 
        {
            return fontNames.get(position);
        }

        @Override
        public long getItemId(int position) 
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // A fresh row is inflated on every call and convertView is not reused. Inflating
            // without a parent drops the XML root's layout params.
            View row = inflater.inflate(R.layout.spinneritem, null);
            TextView type = row.findViewById(R.id.txttype);
            type.setText("Photo Frame");

            // Uses the outer activity's assets and builds the same "fonts/" path as the spinner
            // listener, so the preview and the applied font always come from the same file.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames.get(position));
            type.setTypeface(typeface);
            return row;
        }

    }
}
