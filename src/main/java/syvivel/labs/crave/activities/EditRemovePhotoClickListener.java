/*
 * Starts the same gallery pick as the cover listener, with request code 1, but first sets
 * pickingCover to false, so the pending pick is marked as not being a cover pick.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class EditRemovePhotoClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditRemovePhotoClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickingCover = false;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }
}
