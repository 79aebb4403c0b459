/*
 * PollListener given to the stream fragment; its cancel callback calls onBroadcastEnded, which
 * shows the post-roll ad.
 */
package syvivel.labs.crave.activities.live;

import syvivel.labs.crave.fragments.PollListener;

class StreamReadyListener implements PollListener {

    final LiveViewerActivity activity;

    StreamReadyListener(LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        activity.onBroadcastEnded();
    }
}
