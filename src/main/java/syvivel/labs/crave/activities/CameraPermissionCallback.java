/*
 * Runs once the attach button's permission request resolves. When granted, it launches the camera
 * capture under REQUEST_CAPTURE_IMAGE and hides the attach options; when denied, onStop does
 * nothing and the options stay open.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;

class CameraPermissionCallback implements TimerListener {
    final AttachButtonClickListener parent;

    CameraPermissionCallback(AttachButtonClickListener attachButtonClickListener) {
        this.parent = attachButtonClickListener;
    }

    @Override
    public void onStart() {
        Intent intent = this.parent.activity.cameraHelper.createCameraIntent();
        if (intent != null) {
            this.parent.activity.startActivityForResult(intent, CommentsActivity.REQUEST_CAPTURE_IMAGE);
        }
        this.parent.activity.hideAttachOptions();
    }

    @Override
    public void onStop() {
    }
}
