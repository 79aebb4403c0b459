/*
 * Starts the gallery image picker with request code 1 after setting pickingCover to true; this
 * flag is the only thing that tells this pick apart from the one in EditRemovePhotoClickListener,
 * which sends the same intent and code.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class EditPickPhotoClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditPickPhotoClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickingCover = true;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }
}
