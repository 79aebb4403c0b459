package syvivel.labs.crave.adapter;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;

/**
 * A swipe to the left leaves the row slid open (pinned), revealing its buttons.
 */
class SwipeRemoveAction extends SwipeResultActionMoveToSwipedDirection {
    private final VideoColabAdapter adapter;
    private final int position;

    SwipeRemoveAction(VideoColabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected void onPerformAction() {
        if (!adapter.getItem(position).isPinned()) {
            adapter.getItem(position).setPinned(true);
            adapter.notifyItemChanged(position);
        }
    }
}
