/*
 * Record button handler with three states: during the start phase a tap hides the live counter and
 * shows the start icon again, while live it asks to confirm stopping, and otherwise it enters the
 * start phase.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final LiveBroadcasterActivity activity;

    RecordClickListener(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.isBroadcastStarting) {
            activity.hideLiveCounter();
            activity.isBroadcastStarting = false;
            activity.showStartIcon();
            return;
        }

        // Entering the start phase or stopping needs a broadcast fragment that is added; before
        // that, taps are ignored.
        if (activity.broadcastFragment != null &&
                activity.broadcastFragment.isAdded() &&
                !activity.isBroadcastStarting) {

            if (activity.isLive) {
                activity.confirmStopLive();
            }
            else {
                activity.isBroadcastStarting = true;
                activity.showLiveCounter();
            }
        }
    }
}
