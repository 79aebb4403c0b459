/*
 * Click handler for the main action of VideoDistributorActivity. Every click calls submitPost()
 * and makes no check of its own.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class VideoDistributorActionClickListener implements View.OnClickListener {
    final VideoDistributorActivity activity;

    VideoDistributorActionClickListener(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitPost();
    }
}
