/*
 * Toggles UploadVideoColabActivity between two states: a click shares while the crop view is
 * shown, and shows the image otherwise.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ColabToggleClickListener implements View.OnClickListener {
    final UploadVideoColabActivity activity;

    ColabToggleClickListener(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only VISIBLE counts here, so INVISIBLE and GONE both take the showImage() branch.
        if (activity.cropImageView.getVisibility() == View.VISIBLE) {
            activity.onShareClicked();
        }
        else {
            activity.showImage();
        }
    }
}
