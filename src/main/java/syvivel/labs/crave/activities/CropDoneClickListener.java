/*
 * Forwards each click on the done control to the crop activity's saveCrop and does nothing else.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class CropDoneClickListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropDoneClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCrop();
    }
}
