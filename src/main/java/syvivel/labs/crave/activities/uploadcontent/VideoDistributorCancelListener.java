/*
 * Cancel handler typed against plain Activity, so any activity can use it. A click sets
 * RESULT_CANCELED and then finishes the activity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class VideoDistributorCancelListener implements View.OnClickListener {
    final Activity activity;

    VideoDistributorCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
