/*
 * Timer listener for UploadImageActivity. Starting the timer launches the media handler's camera
 * intent under request code 30. Stopping the timer, or having no intent to launch, leaves through
 * exitActivity() rather than finish().
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;

import syvivel.labs.crave.activities.TimerListener;

class UploadImageCallback implements TimerListener {
    final UploadImageActivity activity;

    UploadImageCallback(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Intent it = activity.getMediaHandler().createCameraIntent();

        if (it != null) {
            activity.startActivityForResult(it, 30);
        }
        else {
            activity.exitActivity();
        }
    }

    @Override
    public void onStop() {
        activity.exitActivity();
    }
}
