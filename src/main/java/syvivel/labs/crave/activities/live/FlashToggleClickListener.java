/*
 * Click handler that asks the broadcast fragment to toggle the camera flash, and does nothing
 * while that fragment has not been set.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class FlashToggleClickListener implements View.OnClickListener {
    final LiveBroadcasterActivity activity;

    FlashToggleClickListener(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.broadcastFragment != null) {
            activity.broadcastFragment.toggleFlash();
        }
    }
}
