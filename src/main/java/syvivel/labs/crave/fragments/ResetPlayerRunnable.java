/*
 * Resets the live view's player and starts it again; LiveViewFragment posts it 5 seconds after a
 * player error.
 */
package syvivel.labs.crave.fragments;

class ResetPlayerRunnable implements Runnable {
    final LiveViewFragment liveView;

    ResetPlayerRunnable(LiveViewFragment liveView) {
        this.liveView = liveView;
    }
    public void run() {
        liveView.player.resetPlayer();
        liveView.player.startPlayer();
    }
}
