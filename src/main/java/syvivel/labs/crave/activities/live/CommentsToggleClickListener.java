/*
 * Click handler that flips the broadcaster's togglesLayout between VISIBLE and GONE; any state
 * other than VISIBLE, INVISIBLE included, counts as hidden and becomes VISIBLE.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class CommentsToggleClickListener implements View.OnClickListener {
    final LiveBroadcasterActivity activity;

    CommentsToggleClickListener(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.togglesLayout.getVisibility() == View.VISIBLE) {
            activity.togglesLayout.setVisibility(View.GONE);
        }
        else {
            activity.togglesLayout.setVisibility(View.VISIBLE);
        }
    }
}
