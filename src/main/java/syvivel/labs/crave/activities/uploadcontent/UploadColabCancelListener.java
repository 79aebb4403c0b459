/*
 * Cancel button handler that closes UploadVideoColabActivity and reports RESULT_CANCELED to the
 * activity that started it.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class UploadColabCancelListener implements View.OnClickListener {
    final UploadVideoColabActivity activity;

    UploadColabCancelListener(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result is set before finish() so that it is delivered.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
