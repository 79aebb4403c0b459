/*
 * Click handler that only calls dispatchSourceIntent() on UploadImageActivity and reads no view
 * state.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadImageClearListener implements View.OnClickListener {
    final UploadImageActivity activity;

    UploadImageClearListener(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dispatchSourceIntent();
    }
}
