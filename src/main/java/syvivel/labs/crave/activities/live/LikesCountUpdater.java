/*
 * UI-thread task that writes a like count, fixed when the task is built, into the activity's likes
 * counter as a decimal string.
 */
package syvivel.labs.crave.activities.live;

class LikesCountUpdater implements Runnable {
    final LiveBaseActivity activity;
    final long count;

    LikesCountUpdater(LiveBaseActivity activity, long count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        activity.likesCountView.setText(Long.toString(count));
    }
}
