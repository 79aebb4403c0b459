/*
 * Delayed task that writes the text prepared by onUnlikedNotification into the likes counter after
 * the total was decremented.
 */
package syvivel.labs.crave.activities.live;

class LikesDecrementUpdater implements Runnable {
    final LiveBaseActivity activity;
    final String text;

    LikesDecrementUpdater(LiveBaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.likesCountView.setText(text);
    }
}
