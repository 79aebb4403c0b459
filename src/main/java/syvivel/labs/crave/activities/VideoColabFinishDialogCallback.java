package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Handles dialog action to finish VideoColab.
 */
class VideoColabFinishDialogCallback extends l {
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
    @Override public void a(f dialog) {
        parent.activity.finish();
    }
}
