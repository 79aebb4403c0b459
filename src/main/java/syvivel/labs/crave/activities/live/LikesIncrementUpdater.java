/*
 * Delayed task that writes the text prepared by onShareClicked into the likes counter after the
 * total was incremented.
 */
package syvivel.labs.crave.activities.live;

class LikesIncrementUpdater implements Runnable {
    final LiveBaseActivity activity;
    final String text;

    LikesIncrementUpdater(LiveBaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.likesCountView.setText(text);
    }
}
