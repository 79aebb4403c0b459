/*
 * EndListener given to the stream fragment; when playback starts it calls onBroadcastReady, which
 * shows the pre-roll ad or pauses the player.
 */
package syvivel.labs.crave.activities.live;

import syvivel.labs.crave.fragments.EndListener;

class StreamLoadedListener implements EndListener {

    final LiveViewerActivity activity;

    StreamLoadedListener(LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStart() {
        activity.onBroadcastReady();
    }
}
