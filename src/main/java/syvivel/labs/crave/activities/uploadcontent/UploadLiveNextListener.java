package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Forwards clicks to onNextClicked on the owning live activity.
 */
class UploadLiveNextListener implements View.OnClickListener {
    final UploadLiveActivity activity;

    UploadLiveNextListener(UploadLiveActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClicked();
    }
}
