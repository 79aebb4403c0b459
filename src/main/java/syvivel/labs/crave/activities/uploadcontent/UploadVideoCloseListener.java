package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that closes the video upload screen by finishing it, without setting a result.
 */
class UploadVideoCloseListener implements View.OnClickListener {
    final UploadVideoActivity activity;

    UploadVideoCloseListener(UploadVideoActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
