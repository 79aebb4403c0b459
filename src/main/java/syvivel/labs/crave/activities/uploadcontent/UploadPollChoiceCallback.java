package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;

import syvivel.labs.crave.activities.TimerListener;

/**
 * Timer callback for one poll choice. On start it records the choice and opens the camera; on stop
 * it closes the poll screen.
 */
class UploadPollChoiceCallback implements TimerListener {
    final UploadPollActivity activity;
    final int choice;

    UploadPollChoiceCallback(UploadPollActivity owner, int choiceId){
        activity = owner;
        choice = choiceId;
    }

    @Override
    public void onStart() {
        // Written before launching, so pendingTarget holds this choice while camera request 30 is
        // open.
        activity.pendingTarget = choice;
        Intent i = activity.cameraIntentHelper.createCameraIntent();
        // When createCameraIntent returns null, the screen closes instead.
        if (i != null) {
            activity.startActivityForResult(i, 30);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onStop() {
        activity.finish();
    }
}
