/*
 * Undoes a pin: if the item at the stored position is pinned, it is unpinned and only that row is
 * rebound.
 */
package syvivel.labs.crave.adapter;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;

/**
 * Any other swipe result slides the row back and unpins it.
 */
class SwipeDeleteAction extends SwipeResultActionDefault {
    private final VideoColabAdapter adapter;
    private final int position;

    SwipeDeleteAction(VideoColabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    protected void onPerformAction() {
        // The position is fixed when the action is made, so this reads whatever item sits at that
        // index when the action runs.
        if (adapter.getItem(position).isPinned()) {
            adapter.getItem(position).setPinned(false);
            adapter.notifyItemChanged(position);
        }
    }
}
