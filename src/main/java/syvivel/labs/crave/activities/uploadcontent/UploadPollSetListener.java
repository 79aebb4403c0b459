package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls pickSearchImage with code 11, the same call UploadPollSetFirstListener
 * makes.
 */
class UploadPollSetListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollSetListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.pickSearchImage(11);
    }
}
