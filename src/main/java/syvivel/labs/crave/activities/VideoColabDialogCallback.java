package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Dialog button callback for a collaboration slot.
 */
class VideoColabDialogCallback extends l {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Slot index.
     */
    final int index;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     * @param removeIndex Slot index.
     */
    VideoColabDialogCallback(VideoColabActivity parent, int removeIndex) {
        activity = parent;
        index = removeIndex;
    }

    /**
     * Resets the slot index captured at creation. It does nothing if the adapter is gone.
     */
    @Override public void a(f dialog) {
        if (activity.adapter != null) {
            activity.adapter.resetSlot(index);
        }
    }
}
