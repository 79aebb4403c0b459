/*
 * Runnable that makes the timer view visible, schedules its next tick and then marks the activity
 * as live by setting isLive.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class ShowPlayerRunnable implements Runnable {
    final LiveBroadcasterActivity activity;

    ShowPlayerRunnable(final LiveBroadcasterActivity broadcasterActivity) {
        this.activity = broadcasterActivity;
    }

    @Override
    public void run() {
        activity.timerView.setVisibility(View.VISIBLE);
        activity.timerView.scheduleTick();
        activity.isLive = true;
    }
}
