/*
 * Deletes the file behind one My Work grid item, found by the holder's current adapter position,
 * then calls loadImages on the MyWorkActivity that owns the clicked view.
 */
package app.frames.common.activity;

import android.view.View;

import com.jalnovo.calendarphotoframes.activity.MyWorkActivity;

/**
 * A My Work item's delete button: deletes its file and reloads the grid.
 */
public class DeleteClickListener implements View.OnClickListener {

    private final MyWorkActivity.ImageAdapter.ImageViewHolder holder;
    private final MyWorkActivity.ImageAdapter adapter;

    public DeleteClickListener(MyWorkActivity.ImageAdapter.ImageViewHolder holder, MyWorkActivity.ImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time rather than bind time, so the file taken matches
        // where the item sits now.
        adapter.imageFiles.get(holder.getAdapterPosition()).delete();
        ((MyWorkActivity) view.getContext()).loadImages();
    }
}
