/*
 * Feeds a list of month sections. Each bound row gets its title and a freshly built strip of
 * ImageViews, one per drawable id. A frame's click either hands the id back to the waiting caller
 * or opens EditImageActivity with it, depending on isShow, which is fixed at construction.
 */
package app.frames.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnovo.calendarphotoframes.R;
import com.jalnovo.calendarphotoframes.activity.EditImageActivity;
import com.jalnovo.calendarphotoframes.model.SectionDataModel;

import java.util.ArrayList;

/**
 * One row a month: its title over a strip of its frames. A tapped frame opens the editor with it, or, when the
 * list was opened to choose a frame again (isShow), is returned as the "frame" result.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

    private final Activity activity;
    private final ArrayList<SectionDataModel> sections;
    /**
     * When true, a tapped frame ends the host activity with the id as its result instead of
     * starting another editor.
     */
    private final boolean isShow;

    public SectionAdapter(Activity activity, ArrayList<SectionDataModel> sections, boolean isShow) {
        this.activity = activity;
        this.sections = sections;
        this.isShow = isShow;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        SectionDataModel section = sections.get(position);
        holder.titleText.setText(section.getHeaderTitle());
        // Rows are recycled, so the strip left by a previously bound section is cleared first;
        // without this, frames from every section the row ever showed would pile up.
        holder.framesLayout.removeAllViews();
        // Frame width in pixels, from the _80sdp dimension; the height below is 5/4 of it in
        // integer math, so 80 px gives 100 px and 81 px gives 101.
        int width = activity.getResources().getDimensionPixelSize(R.dimen._80sdp);
        for (int frame : section.getAllItemsInSection()) {
            ImageView frameImage = new ImageView(activity);
            frameImage.setImageResource(frame);
            frameImage.setOnClickListener(view -> {
                if (isShow) {
                    // The id goes back under "frame", the key EditImageActivity's onActivityResult
                    // reads for request 1.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("frame", frame));
                    activity.finish();
                } else {
                    // Starts a new editor with the same "frame" extra that its onCreate reads.
                    activity.startActivity(new Intent(activity, EditImageActivity.class).putExtra("frame", frame));
                }
            });
            holder.framesLayout.addView(frameImage, width, width * 5 / 4);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout framesLayout;

        public SectionViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.itemTitle);
            framesLayout = itemView.findViewById(R.id.itemFrames);
        }
    }
}
