package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls the static UploadLiveActivity.saveVideoStatic with its owner and true.
 */
class UploadLiveOnListener implements View.OnClickListener {
    final UploadLiveActivity activity;

    UploadLiveOnListener(UploadLiveActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Saves and publishes now.
        UploadLiveActivity.saveVideoStatic(activity, true);
    }
}
