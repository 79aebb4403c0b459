package syvivel.labs.crave.activities;

/**
 * Updates adapter layout.
 */
class VideoColabUpdateRunnable implements Runnable {
    /**
     * Parent runnable.
     */
    final VideoColabSegmentsRunnable parent;

    /**
     * Creator.
     * @param owner Parent callback.
     */
    VideoColabUpdateRunnable(VideoColabSegmentsRunnable owner) {
        parent = owner;
    }

    @Override
    public void run() {
        // The adapter is notified before editing starts, so the new items are bound first.
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.onTrimmingStopped();
    }
}
