/*
 * On click, asks the comments activity for storage and camera permissions, passing a callback that
 * opens the camera once they are granted.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class AttachButtonClickListener implements View.OnClickListener {
    final CommentsActivity activity;

    AttachButtonClickListener(CommentsActivity commentsActivity) {
        this.activity = commentsActivity;
    }

    public void onClick(View view) {
        this.activity.requestPermissions(new CameraPermissionCallback(this));
    }
}
