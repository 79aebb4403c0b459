/*
 * Connects player events to the live view. On prepare it hides the waiting views, clears the
 * failure flag and starts end polling. On an error it logs, sets the flag and schedules a reset.
 * On start it shows the ended state only while no failure is flagged.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

import syvivel.labs.crave.customviews.PlayerListener;
import syvivel.labs.crave.util.CraveLog;

class LiveViewPlayerListener implements PlayerListener {
    final LiveViewFragment liveView;

    LiveViewPlayerListener(LiveViewFragment liveView) {
        this.liveView = liveView;
    }

    @Override
    public void onPrepared() {
        liveView.goingLiveContainer.setVisibility(View.GONE);
        liveView.broadcastEndedText.setVisibility(View.GONE);
        liveView.defaultImage.setVisibility(View.GONE);
        liveView.playerFailed = false;
        liveView.startEndCheck();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onError(Exception e) {
        CraveLog.logException(e);
        // The flag set here keeps onStarted from switching to the ended state until a later
        // onPrepared clears it.
        liveView.playerFailed = true;
        liveView.resetPlayer();
    }

    @Override
    public void onStarted() {
        if (!liveView.playerFailed)
            liveView.showEndedState();
    }

    @Override
    public void onBufferUpdate(int bytesBuffered, int total) {

    }
}
