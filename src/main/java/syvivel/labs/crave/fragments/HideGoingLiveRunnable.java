/*
 * Hides the going-live message in the live view's root layout; it needs rootView, which exists
 * only once onCreateView has run.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

import com.splay.jockiboijonna.R;

class HideGoingLiveRunnable implements Runnable {
    final LiveViewFragment liveView;

    HideGoingLiveRunnable(LiveViewFragment liveView) {
        this.liveView = liveView;
    }
    @Override
    public void run() {
        liveView.rootView.findViewById(R.id.going_live_msg_container).setVisibility(View.GONE);
    }
}
