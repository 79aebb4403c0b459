/*
 * UI-thread task that writes the count from onFollowerCountChanged into the messages counter as a
 * decimal string.
 */
package syvivel.labs.crave.activities.live;

class MessagesCountUpdater implements Runnable {
    final LiveBaseActivity activity;
    final long count;

    MessagesCountUpdater(LiveBaseActivity activity, long count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        activity.messagesCountView.setText(Long.toString(count));
    }
}
