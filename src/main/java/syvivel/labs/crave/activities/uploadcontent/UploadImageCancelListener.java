/*
 * Cancel handler that ends UploadImageActivity with RESULT_CANCELED. The result is set before
 * finish() so that the calling activity receives it.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class UploadImageCancelListener implements View.OnClickListener {
    final UploadImageActivity activity;

    UploadImageCancelListener(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
