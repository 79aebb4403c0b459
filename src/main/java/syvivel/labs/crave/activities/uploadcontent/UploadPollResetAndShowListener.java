package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that collapses the right image first and then clears the image for code 22, in
 * that order.
 */
class UploadPollResetAndShowListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollResetAndShowListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.collapseRightImage();
        activity.clearImageFor(22);
    }
}
