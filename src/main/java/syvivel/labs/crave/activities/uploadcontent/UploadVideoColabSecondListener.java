package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls pickFromMediaPicker on the collaboration activity with code 11, the
 * code UploadVideoColabFirstListener passes to openSlotPicker.
 */
class UploadVideoColabSecondListener implements View.OnClickListener {
    final UploadVideoColabActivity activity;

    UploadVideoColabSecondListener(UploadVideoColabActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.pickFromMediaPicker(11);
    }
}
