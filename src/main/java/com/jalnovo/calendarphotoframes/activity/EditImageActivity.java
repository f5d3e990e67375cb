/*
 * Holds three image views inside editLayout: the photo from Constant.imageUri, the frame drawable
 * and a text overlay. Frame and Text start other screens under request codes 1 and 2, and
 * onActivityResult swaps in the returned frame id or the decoded overlay. Save renders editLayout
 * to a bitmap, writes it as a timestamped PNG, has the media scanner index it and opens
 * ResultActivity on its path.
 */
package com.jalnovo.calendarphotoframes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnovo.calendarphotoframes.R;
import com.jalnovo.calendarphotoframes.base.BaseActivity;
import com.jalnovo.calendarphotoframes.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Editor: the cropped photo (Constant.imageUri) under the chosen "frame" and the text overlay. Frame chooses the
 * frame again, Text adds text, and Save writes all three as one PNG to the saved-images folder and shows it in
 * ResultActivity.
 */
public class EditImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Saved by drawing it as one unit, so whatever these views show at that moment is what ends up
     * in the file.
     */
    public FrameLayout editLayout;
    public ImageView photoImage, frameImage, textImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        loadBannerAd(findViewById(R.id.linearAds), this);

        editLayout = findViewById(R.id.editLayout);
        photoImage = findViewById(R.id.imagePhoto);
        frameImage = findViewById(R.id.imageFrame);
        textImage = findViewById(R.id.imageText);
        photoImage.setImageURI(Uri.parse(Constant.imageUri));
        frameImage.setImageResource(getIntent().getIntExtra("frame", 0));

        findViewById(R.id.btnFrame).setOnClickListener(this);
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnFrame) {
            // Request 1 opens the frame list in choose mode, which answers with a "frame" id.
            startActivityForResult(new Intent(this, SelectFrameActivity.class).putExtra("isShow", true), 1);
        } else if (view.getId() == R.id.btnText) {
            startActivityForResult(new Intent(this, AddTextPortraitActiity.class), 2);
        } else if (view.getId() == R.id.btnSave) {
            // The bitmap has editLayout's size in pixels, so the saved picture matches the
            // on-screen resolution.
            Bitmap bitmap = Bitmap.createBitmap(editLayout.getWidth(), editLayout.getHeight(), Bitmap.Config.ARGB_8888);
            editLayout.draw(new Canvas(bitmap));
            File folder = new File(Constant.getSavedImagesPath(this));
            folder.mkdirs();
            // The current time in milliseconds names the file, so each save creates a new file and
            // keeps earlier ones.
            File file = new File(folder, System.currentTimeMillis() + ".png");
            // The stream is closed whether or not the write succeeds; on an IOException the
            // message is toasted and Save stops before scanning or opening the result.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Asks the media store to index the new file so gallery apps can list it; the scan is
            // not waited on.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
            // ResultActivity gets a plain file path under "imageUri", not a Uri string.
            startActivity(new Intent(this, ResultActivity.class).putExtra("imageUri", file.getAbsolutePath()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen leaves the current frame and text as they were.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 1) {
            frameImage.setImageResource(data.getIntExtra("frame", 0));
        } else if (requestCode == 2) {
            // Request 2 returns the rendered text as encoded image bytes under "overlay", which
            // are decoded here into the overlay bitmap.
            byte[] overlay = data.getByteArrayExtra("overlay");
            textImage.setImageBitmap(BitmapFactory.decodeByteArray(overlay, 0, overlay.length));
        }
    }
}
