/*
 * Holds the image and timestamp views of one frame row, so a RecyclerView adapter can fill them
 * without repeating lookups.
 */
package syvivel.labs.crave.videotrimmer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

public class FrameViewHolder extends RecyclerView.ViewHolder {

    public ImageView frameImage;
    public TextView frameTimestamp;

    public FrameViewHolder(View view) {
        super(view);
        // These lookups run once per inflated row, and the casts assume the layout declares these
        // ids with these view types.
        frameImage = (ImageView) view.findViewById(R.id.frameImage);
        frameTimestamp = (TextView) view.findViewById(R.id.frameTimestamp);
    }
}
