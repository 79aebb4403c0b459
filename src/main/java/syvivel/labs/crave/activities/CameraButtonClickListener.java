/*
 * Starts the image-search picker for the comments screen under REQUEST_SEARCH_IMAGE, and closes
 * the attach options whether or not the helper could build an intent.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

class CameraButtonClickListener implements View.OnClickListener {
    final CommentsActivity activity;

    CameraButtonClickListener(CommentsActivity commentsActivity) {
        this.activity = commentsActivity;
    }

    public void onClick(View view) {
        Intent intent = this.activity.cameraHelper.createImageSearchIntent();
        if (intent != null) {
            this.activity.startActivityForResult(intent, CommentsActivity.REQUEST_SEARCH_IMAGE);
        }
        this.activity.hideAttachOptions();
    }
}
