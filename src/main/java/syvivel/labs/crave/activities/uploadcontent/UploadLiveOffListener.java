package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls the static UploadLiveActivity.saveVideoStatic with its owner and false,
 * the value UploadLiveOnListener passes as true.
 */
class UploadLiveOffListener implements View.OnClickListener {
    final UploadLiveActivity activity;

    UploadLiveOffListener(UploadLiveActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Saves without publishing; the counterpart of UploadLiveOnListener.
        UploadLiveActivity.saveVideoStatic(activity, false);
    }
}
