package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadVideoNextListener implements View.OnClickListener {
    final UploadVideoActivity activity;

    UploadVideoNextListener(UploadVideoActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v){
        // Clicks call onNoSource on the owning video activity.
        activity.onNoSource();
    }
}
