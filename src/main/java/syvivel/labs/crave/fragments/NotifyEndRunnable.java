/*
 * Posted by LiveViewFragment; calls endListener.onPlaybackStart only if a listener has been set by
 * the time it runs.
 */
package syvivel.labs.crave.fragments;

class NotifyEndRunnable implements Runnable {
    final LiveViewFragment liveView;

    NotifyEndRunnable(LiveViewFragment liveView) {
        this.liveView = liveView;
    }
    public void run() {
        if (liveView.endListener != null) {
            liveView.endListener.onPlaybackStart();
        }
    }
}
