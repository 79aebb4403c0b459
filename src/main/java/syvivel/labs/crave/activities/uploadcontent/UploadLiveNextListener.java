package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Lets the user pick the thumbnail from the gallery.
 */
class UploadLiveNextListener implements View.OnClickListener {
    final UploadLiveActivity activity;

    UploadLiveNextListener(UploadLiveActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.pickVideoFromGallery();
    }
}
