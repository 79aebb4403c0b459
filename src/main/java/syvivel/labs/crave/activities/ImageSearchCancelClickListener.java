/*
 * Ends the image search screen on a click, recording a canceled result before finish so the result
 * is in place when the caller resumes.
 */
package syvivel.labs.crave.activities;

import android.app.Activity;
import android.view.View;

class ImageSearchCancelClickListener implements View.OnClickListener {
    final ImageSearchActivity activity;

    ImageSearchCancelClickListener(ImageSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * RESULT_CANCELED is set, so the caller gets no image.
     */
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
