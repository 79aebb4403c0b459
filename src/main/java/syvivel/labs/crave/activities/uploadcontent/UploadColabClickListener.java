/*
 * Click handler that asks UploadVideoColabActivity to open its slot picker, always passing the
 * fixed value 11.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadColabClickListener implements View.OnClickListener {
    final UploadVideoColabActivity activity;

    UploadColabClickListener(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSlotPicker(11);
    }
}
