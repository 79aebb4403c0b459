package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadVideoPickListener implements View.OnClickListener {
    final UploadVideoActivity activity;

    UploadVideoPickListener(UploadVideoActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Runs dispatchSourceIntent again on the owning video activity.
        activity.dispatchSourceIntent();
    }
}
