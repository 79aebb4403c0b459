package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadLiveOnListener implements View.OnClickListener {
    final UploadLiveActivity activity;

    UploadLiveOnListener(UploadLiveActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Switches live mode on through the static setLive helper.
        UploadLiveActivity.setLive(activity, true);
    }
}
