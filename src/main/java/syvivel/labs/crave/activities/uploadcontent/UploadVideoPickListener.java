package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadVideoPickListener implements View.OnClickListener {
    final UploadActivityBase activity;

    UploadVideoPickListener(UploadActivityBase owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Runs dispatchSourceIntent again on the owning upload screen.
        activity.dispatchSourceIntent();
    }
}
