package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Finishes activity after user acknowledges error.
 */
class VideoColabErrorDialogCallback extends l {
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
    public void a(f dialog) {
        parent.activity.finish();
    }
}
