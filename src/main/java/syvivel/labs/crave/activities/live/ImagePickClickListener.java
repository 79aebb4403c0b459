package syvivel.labs.crave.activities.live;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks the event image from the gallery; onActivityResult (request 1) then crops it.
 */
class ImagePickClickListener implements View.OnClickListener {
    final LiveScheduleActivity activity;

    ImagePickClickListener(LiveScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
