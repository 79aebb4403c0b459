package syvivel.labs.crave.activities;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery picker; the picked image comes back under the gallery request code.
 */
class PostViewGalleryClickListener implements View.OnClickListener {
    final PostViewActivity activity;

    PostViewGalleryClickListener(PostViewActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                PostViewActivity.galleryRequestCode);
        activity.onShareClicked();
    }
}
