// Stand-in for the image cropper library's crop screen (not served here): Crop writes the crop window to a cache
// file and returns it in CROP_IMAGE_EXTRA_RESULT; an image that can't be read returns 204 with the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImage.ActivityResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {
    public CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra("source");
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            returnResult(204, new ActivityResult(null, new IOException("Failed to load image: " + source)));
            return;
        }
        cropImageView = new CropImageView(this);
        cropImageView.guidelines = (CropImageView.Guidelines) getIntent().getSerializableExtra("guidelines");
        cropImageView.setImageBitmap(bitmap);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> {
            // Output is always PNG at full quality; the library writes JPEG at quality 90 by
            // default.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
                returnResult(RESULT_OK, new ActivityResult(Uri.fromFile(file), null));
            } catch (IOException e) {
                returnResult(204, new ActivityResult(null, e));
            }
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(title);
        screen.addView(crop);
        screen.addView(cropImageView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(screen);
    }

    private void returnResult(int resultCode, ActivityResult result) {
        setResult(resultCode, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result));
        finish();
    }
}
