// Stand-in for the FishBun image picker's album screen (not served here): lists the image files under the shared
// Pictures and DCIM folders; a tap chooses or un-chooses one, and OK returns the chosen Uris in "intent_path".
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class PickerActivity extends Activity {
    public final ArrayList<Uri> chosen = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fishton fishton = Fishton.current;
        getWindow().setStatusBarColor(fishton.statusBarColor);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setBackgroundColor(fishton.actionBarColor);
        ok.setOnClickListener(v -> {
            if (chosen.size() < fishton.minCount) {
                Toast.makeText(this, fishton.messageNothingSelected, Toast.LENGTH_SHORT).show();
            } else {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", chosen));
                finish();
            }
        });
        list.addView(ok);
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File dir = Environment.getExternalStoragePublicDirectory(folder);
            if (!dir.isDirectory())
                continue;
            // Only files with these exact-case endings are found, so a name ending .Jpeg or .WEBP
            // is skipped; FishBun itself lists images through the MediaStore.
            for (File file : FileUtils.listFiles(dir, new String[]{"jpg", "jpeg", "png", "webp", "JPG", "PNG"}, true)) {
                Uri uri = Uri.fromFile(file);
                ImageView image = new ImageView(this);
                fishton.imageAdapter.loadImage(image, uri);
                image.setPadding(8, 8, 8, 8);
                image.setOnClickListener(v -> {
                    if (chosen.remove(uri)) {
                        v.setBackgroundColor(0);
                    } else if (chosen.size() >= fishton.maxCount) {
                        Toast.makeText(this, fishton.messageLimitReached, Toast.LENGTH_SHORT).show();
                    } else {
                        chosen.add(uri);
                        v.setBackgroundColor(fishton.actionBarColor);
                    }
                });
                list.addView(image, fishton.albumThumbnailSize, fishton.albumThumbnailSize);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
