/*
 * Holds the views of one artist row in a draggable, swipeable RecyclerView. Each view is looked up
 * once by id when the holder is built, so binding code reads these fields instead of searching the
 * row. The swipe library slides the view returned by getSwipeableContainerView.
 */
package syvivel.labs.crave.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.ProgressTrackingLayout;

/**
 * Holder for an artist row: record and pick buttons, with a delete button revealed by a swipe.
 */
public class ArtistRowViewHolder extends AbstractDraggableSwipeableItemViewHolder {
    RelativeLayout container;
    View referenceView;
    View fanSelectButton;
    View segmentLeftButton;
    View segmentRightButton;
    ImageView avatar;
    ProgressTrackingLayout progressLayout;
    View dragHandle;

    public ArtistRowViewHolder(View v) {
        super(v);
        container = (RelativeLayout) v.findViewById(R.id.layout);
        referenceView = v.findViewById(R.id.reference);
        // fanSelectButton holds the btnDeleteRow view, segmentLeftButton holds btnRecord and
        // segmentRightButton holds btnPick.
        fanSelectButton = v.findViewById(R.id.btnDeleteRow);
        segmentLeftButton = v.findViewById(R.id.btnRecord);
        segmentRightButton = v.findViewById(R.id.btnPick);
        avatar = (ImageView) v.findViewById(R.id.avatar);
        progressLayout = (ProgressTrackingLayout) v.findViewById(R.id.progressLayout);
        dragHandle = v.findViewById(R.id.dragHandle);
    }

    @Override
    public View getSwipeableContainerView() {
        // The container with id layout is the part that moves on a swipe.
        return container;
    }
}
