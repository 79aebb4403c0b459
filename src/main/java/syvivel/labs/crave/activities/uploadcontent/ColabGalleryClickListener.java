package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ColabGalleryClickListener implements View.OnClickListener {
    final UploadVideoColabActivity activity;

    ColabGalleryClickListener(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Picks the cover image from the gallery for slot 11, as the camera and search buttons do.
        activity.pickGalleryImage(11);
    }
}
