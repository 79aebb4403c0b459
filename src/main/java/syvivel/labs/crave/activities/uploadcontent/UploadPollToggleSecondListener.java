package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls UploadPollActivity.pickGalleryImageStatic with code 22;
 * UploadPollToggleFirstListener passes 11.
 */
class UploadPollToggleSecondListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollToggleSecondListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        UploadPollActivity.pickGalleryImageStatic(activity, 22);
    }
}
