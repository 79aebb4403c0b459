package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls UploadPollActivity.pickGalleryImageStatic with code 11, the same call
 * UploadPollToggleFirstListener makes.
 */
class UploadPollResetSecondListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollResetSecondListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        UploadPollActivity.pickGalleryImageStatic(activity, 11);
    }
}
