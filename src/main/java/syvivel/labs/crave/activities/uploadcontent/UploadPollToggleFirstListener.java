package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls UploadPollActivity.pickGalleryImageStatic with code 11;
 * UploadPollToggleSecondListener passes 22.
 */
class UploadPollToggleFirstListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollToggleFirstListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        UploadPollActivity.pickGalleryImageStatic(activity, 11);
    }
}
