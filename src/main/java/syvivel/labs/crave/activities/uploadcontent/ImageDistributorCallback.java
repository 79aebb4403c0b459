/*
 * Timer listener for ImageDistributorActivity. When the timer starts, it launches the media
 * handler's camera intent under request code 30; the activity is ended if there is no intent or if
 * the timer stops.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;

import syvivel.labs.crave.activities.TimerListener;

class ImageDistributorCallback implements TimerListener {
    final ImageDistributorActivity activity;

    ImageDistributorCallback(ImageDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Intent it = activity.getMediaHandler().createCameraIntent();

        // A null intent leaves nothing to launch, so the screen closes instead.
        if (it != null) {
            activity.startActivityForResult(it, 30);
        }
        else {
            activity.finish();
        }
    }

    @Override
    public void onStop() {
        activity.finish();
    }
}
