/*
 * Click handler that delegates straight to onNoSource() on UploadImageActivity, whichever view was
 * clicked.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadImagePickListener implements View.OnClickListener {
    final UploadImageActivity activity;

    UploadImagePickListener(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNoSource();
    }
}
