package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

/**
 * Finishes activity after user acknowledges error.
 */
class VideoColabErrorDialogCallback extends ButtonCallback {
    /**
     * Parent callback.
     */
    final VideoColabErrorRunnable parent;

    /**
     * Creator.
     * @param runnable Parent runnable.
     */
    VideoColabErrorDialogCallback(VideoColabErrorRunnable runnable) {
        parent = runnable;
    }

    /**
     * Acknowledging the error closes the collaboration screen.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        parent.activity.finish();
    }
}
