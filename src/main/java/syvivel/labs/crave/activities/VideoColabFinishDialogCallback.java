package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

/**
 * Handles dialog action to finish VideoColab.
 */
class VideoColabFinishDialogCallback extends ButtonCallback {
    /**
     * Parent callback.
     */
    final VideoColabFetchCallback parent;

    /**
     * Creator.
     *
     * @param callback Parent callback.
     */
    VideoColabFinishDialogCallback(VideoColabFetchCallback callback) {
        parent = callback;
    }

    /**
     * Closes the collaboration screen when the dialog action fires.
     */
    @Override public void onPositive(MaterialDialog dialog) {
        parent.activity.finish();
    }
}
