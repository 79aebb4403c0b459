/*
 * UI-thread task that writes the count from onViewerCountChanged into the viewers counter as a
 * decimal string.
 */
package syvivel.labs.crave.activities.live;

class ViewersCountUpdater implements Runnable {
    final LiveBaseActivity activity;
    final long count;

    ViewersCountUpdater(LiveBaseActivity activity, long count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        activity.viewersCountView.setText(Long.toString(count));
    }
}
