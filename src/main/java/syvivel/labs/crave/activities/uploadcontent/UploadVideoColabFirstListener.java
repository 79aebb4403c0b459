package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls openSlotPicker on the collaboration activity with code 11.
 */
class UploadVideoColabFirstListener implements View.OnClickListener {
    final UploadVideoColabActivity activity;

    UploadVideoColabFirstListener(UploadVideoColabActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.openSlotPicker(11);
    }
}
