package syvivel.labs.crave.activities;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery picker; the picked image comes back under the pick request code.
 */
class GalleryButtonListener implements View.OnClickListener {
    final CommentsActivity activity;

    GalleryButtonListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                CommentsActivity.REQUEST_PICK_IMAGE);
        activity.hideAttachOptions();
    }
}
