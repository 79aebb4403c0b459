/*
 * Ends the crop screen on a click, setting RESULT_CANCELED before finish so the caller gets a
 * cancellation instead of a cropped image.
 */
package syvivel.labs.crave.activities;

import android.app.Activity;
import android.view.View;

class CropCancelClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropCancelClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
