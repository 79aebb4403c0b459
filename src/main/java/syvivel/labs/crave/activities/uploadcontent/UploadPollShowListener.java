package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that clears the image for code 22 without collapsing the right image first, unlike
 * UploadPollResetAndShowListener.
 */
class UploadPollShowListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollShowListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.clearImageFor(22);
    }
}
