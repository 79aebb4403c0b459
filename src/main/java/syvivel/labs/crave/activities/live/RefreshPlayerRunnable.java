/*
 * Runnable that stops the broadcaster activity's timer view and changes no other state, not even
 * the view's visibility.
 */
package syvivel.labs.crave.activities.live;

class RefreshPlayerRunnable implements Runnable {
    final LiveBroadcasterActivity activity;

    RefreshPlayerRunnable(final LiveBroadcasterActivity broadcasterActivity) {
        this.activity = broadcasterActivity;
    }

    @Override
    public void run() {
        activity.timerView.stop();
    }
}
