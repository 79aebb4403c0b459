/*
 * Reacts to stream player events for the full screen activity. Preparation sets playing and
 * switches to the pause drawable, and size changes and playback start each log a play to
 * Analytics. Start also triggers the post-roll ad, and an error shows the error layout.
 */
package syvivel.labs.crave.activities;

import android.util.Log;
import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.PlayerListener;
import syvivel.labs.crave.actions.Analytics;

class FullScreenPlayerCallback implements PlayerListener {
    final FullScreenPlayerActivity activity;

    FullScreenPlayerCallback(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.playing = true;
        activity.playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause_button_selector));
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Here the reported width and height fill the two numeric analytics arguments, and the
        // sound state is logged as the opposite of isMuted.
        Analytics.getInstance().logVideoPlayed(activity.entity.getEntityId(), "media", width, height, !activity.streamPlayer.isMuted());
    }

    @Override
    public void onError(Exception e) {
        activity.errorLayout.setVisibility(View.VISIBLE);
        Log.e("StreamPlayerManager", e.getMessage());
    }

    @Override
    public void onBufferUpdate(int position, int buffering) {
    }

    @Override
    public void onStarted() {
        int duration = activity.streamPlayer.getDuration();
        // On start the duration fills both numeric arguments, so a duration of 30000 is logged as
        // 30000, 30000.
        Analytics.getInstance().logVideoPlayed(activity.entity.getEntityId(), "media", duration, duration, !activity.streamPlayer.isMuted());
        activity.showPostRollAd();
    }
}
