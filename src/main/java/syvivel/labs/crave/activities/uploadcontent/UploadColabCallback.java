/*
 * Timer listener for one collaboration slot. On start, it records the slot as pending and opens
 * the camera under request code 30; the activity closes if there is no camera intent or if the
 * timer stops.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;

import syvivel.labs.crave.activities.TimerListener;

class UploadColabCallback implements TimerListener {
    final UploadVideoColabActivity activity;
    final int slot;

    UploadColabCallback(UploadVideoColabActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public void onStart() {
        // This is set first, so pendingSlot already holds this slot when the camera result comes
        // back.
        activity.pendingSlot = slot;
        Intent it = activity.mediaPicker.createCameraIntent();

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
