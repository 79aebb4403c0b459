/*
 * Waits for the recycler view to lay out the fan's slot, then passes that child's height and top
 * to showFanGuide.
 */
package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Layout change listener for {@link VideoColabActivity}.
 */
class VideoColabLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     */
    VideoColabLayoutListener(VideoColabActivity parent) {
        activity = parent;
    }

    @Override public void onLayoutChange(View v, int left, int top, int right,
                                         int bottom, int oldLeft, int oldTop,
                                         int oldRight, int oldBottom) {
        // A fan position below zero means there is no fan slot yet, so the listener stays
        // registered and checks again on the next layout pass.
        if (activity.adapter != null && activity.adapter.getFanPosition() >= 0) {
            // The fan position is used as a child index, which matches the adapter position only
            // while the first visible child is position zero.
            int colabTop = activity.recyclerView.getChildAt(
                    activity.adapter.getFanPosition()).getTop();
            int colabHeight = activity.recyclerView.getChildAt(
                    activity.adapter.getFanPosition()).getHeight();

            activity.showFanGuide(colabHeight, colabTop);
            // Removed after the first measurement, so the guide is shown once and not on every
            // later layout pass.
            activity.recyclerView.removeOnLayoutChangeListener(this);
        }
    }
}
