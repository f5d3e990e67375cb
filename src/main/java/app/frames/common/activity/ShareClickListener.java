/*
 * Shares the file of one My Work item. It turns the file at the holder's current position into a
 * content Uri from the FileProvider whose authority is the package name, then offers it to other
 * apps through a system chooser.
 */
package app.frames.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jalnovo.calendarphotoframes.activity.MyWorkActivity;

/**
 * A My Work item's share button: sends its file through the FileProvider in a chooser.
 */
public class ShareClickListener implements View.OnClickListener {

    private final MyWorkActivity.ImageAdapter.ImageViewHolder holder;
    private final MyWorkActivity.ImageAdapter adapter;

    public ShareClickListener(MyWorkActivity.ImageAdapter.ImageViewHolder holder, MyWorkActivity.ImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // getUriForFile fails unless a provider with this authority is declared and one of its
        // roots covers the file's folder.
        Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName(), adapter.imageFiles.get(holder.getAdapterPosition()));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Lets the receiving app read the content Uri without holding a storage permission of its
        // own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share image using"));
    }
}
