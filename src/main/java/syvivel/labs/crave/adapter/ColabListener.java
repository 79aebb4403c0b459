package syvivel.labs.crave.adapter;

import syvivel.labs.crave.colab.VideoColabItem;

/**
 * Told about the user's actions on the rows of a VideoColabAdapter.
 */
public interface ColabListener {
    void onItemRemoved();

    void onItemMoved();

    void onRecordAdded();

    void onTrimmingStopped();

    /** A row's delete control was tapped. */
    void onItemClicked(int position);

    /** A segment entered trimming. */
    void onSegmentAdded(int position, VideoColabAdapter adapter, VideoColabItem item);

    /** Record a video for the row; replace is true for an existing segment. */
    void onSegmentLeftClicked(int position, VideoColabAdapter adapter, boolean replace);

    /** Pick a video for the row; replace is true for an existing segment. */
    void onSegmentRightClicked(int position, VideoColabAdapter adapter, boolean replace);
}
