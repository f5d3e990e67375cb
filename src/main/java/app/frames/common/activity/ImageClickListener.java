/*
 * Starts FullscreenImageActivity for a tapped My Work picture. It passes the adapter's whole file
 * list plus the holder's current position, so the viewer can open on this picture within the full
 * set of saved images.
 */
package app.frames.common.activity;

import android.content.Intent;
import android.view.View;

import com.jalnovo.calendarphotoframes.activity.FullscreenImageActivity;
import com.jalnovo.calendarphotoframes.activity.MyWorkActivity;

/**
 * A My Work item's picture: opens the full-screen viewer over all saved images at this one.
 */
public class ImageClickListener implements View.OnClickListener {

    private final MyWorkActivity.ImageAdapter.ImageViewHolder holder;
    private final MyWorkActivity.ImageAdapter adapter;

    public ImageClickListener(MyWorkActivity.ImageAdapter.ImageViewHolder holder, MyWorkActivity.ImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), FullscreenImageActivity.class);
        intent.putExtra("imageList", adapter.imageFiles);
        // The position is read when tapped, so it indexes the same list passed just above.
        intent.putExtra("position", holder.getAdapterPosition());
        view.getContext().startActivity(intent);
    }
}
