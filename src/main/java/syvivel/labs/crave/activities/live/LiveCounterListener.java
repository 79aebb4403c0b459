/*
 * Reacts to the countdown before going live. Below 4 the counter text turns green. At 0 or less
 * the counter resets, its layout is hidden, the stream request starts and recording is toggled.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.OnCountChangedListener;

class LiveCounterListener implements OnCountChangedListener {
    final LiveBroadcasterActivity activity;

    LiveCounterListener(final LiveBroadcasterActivity broadcasterActivity) {
        this.activity = broadcasterActivity;
    }

    @Override
    public void onCountChanged(int i) {
        if (i < 4) {
            activity.liveCounter.setTextColor(activity.getResources().getColor(R.color.live_counter_green));
        }

        // At 0 the green branch above has already run, so the color is set just before the layout
        // is hidden.
        if (i <= 0) {
            activity.liveCounter.reset();
            activity.liveCounterLayout.setVisibility(View.GONE);
            activity.startStreamRequest();
            activity.toggleRecording();
        }
    }
}
