package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadVideoNextListener implements View.OnClickListener {
    final UploadActivityBase activity;

    UploadVideoNextListener(UploadActivityBase owner){
        activity = owner;
    }

    @Override
    public void onClick(View v){
        // Clicks call onNoSource on the owning upload screen.
        activity.onNoSource();
    }
}
