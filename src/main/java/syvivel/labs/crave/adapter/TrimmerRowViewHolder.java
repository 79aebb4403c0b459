/*
 * Holds the views of a video segment row in a draggable, swipeable RecyclerView, including its
 * VideoTrimmerView. Each view is found once by id when the holder is built.
 */
package syvivel.labs.crave.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.ProgressTrackingLayout;
import syvivel.labs.crave.videotrimmer.VideoTrimmerView;

/**
 * Holder for a video segment with its trimmer; a swipe reveals record, pick and remove buttons.
 */
public class TrimmerRowViewHolder extends AbstractDraggableSwipeableItemViewHolder {
    RelativeLayout container;
    View referenceView;
    VideoTrimmerView trimmer;
    ImageView avatar;
    View editButton;
    View dragHandle;
    View removeButton;
    View leftHandleButton;
    View rightHandleButton;
    ProgressTrackingLayout progressLayout;

    public TrimmerRowViewHolder(View v) {
        super(v);
        container = (RelativeLayout) v.findViewById(R.id.layout);
        referenceView = v.findViewById(R.id.reference);
        trimmer = (VideoTrimmerView) v.findViewById(R.id.trimmer);
        avatar = (ImageView) v.findViewById(R.id.avatar);
        // editButton holds btnDone and removeButton holds btnDeleteRow; leftHandleButton holds
        // btnRecord and rightHandleButton holds btnPick.
        editButton = v.findViewById(R.id.btnDone);
        dragHandle = v.findViewById(R.id.dragHandle);
        removeButton = v.findViewById(R.id.btnDeleteRow);
        leftHandleButton = v.findViewById(R.id.btnRecord);
        rightHandleButton = v.findViewById(R.id.btnPick);
        progressLayout = (ProgressTrackingLayout) v.findViewById(R.id.progressLayout);
    }

    @Override
    public View getSwipeableContainerView() {
        // The container with id layout is the part that slides on a swipe; the other views stay
        // where they are.
        return container;
    }
}
