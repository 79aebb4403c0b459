package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

/**
 * Dialog button callback for a collaboration slot.
 */
class VideoColabDialogCallback extends ButtonCallback {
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
    @Override public void onPositive(MaterialDialog dialog) {
        if (activity.adapter != null) {
            activity.adapter.removeItem(index);
        }
    }
}
