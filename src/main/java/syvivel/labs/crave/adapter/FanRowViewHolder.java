/*
 * Holds the views of the fan's row in a draggable, swipeable RecyclerView, each found once by id
 * when the holder is built.
 */
package syvivel.labs.crave.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.ProgressTrackingLayout;

/**
 * Holder for the fan's slot, with a delete button revealed by a swipe.
 */
public class FanRowViewHolder extends AbstractDraggableSwipeableItemViewHolder {
    RelativeLayout container;
    View previewButton;
    View referenceView;
    ProgressTrackingLayout progressLayout;
    View dragHandle;

    public FanRowViewHolder(View v) {
        super(v);
        container = (RelativeLayout) v.findViewById(R.id.layout);
        // previewButton holds the btnDeleteRow view.
        previewButton = v.findViewById(R.id.btnDeleteRow);
        referenceView = v.findViewById(R.id.reference);
        progressLayout = (ProgressTrackingLayout) v.findViewById(R.id.progressLayout);
        dragHandle = v.findViewById(R.id.dragHandle);
    }

    @Override
    public View getSwipeableContainerView() {
        // The container with id layout is returned as the swipeable view, so it is the part that
        // slides on a swipe while the rest stays.
        return container;
    }
}
