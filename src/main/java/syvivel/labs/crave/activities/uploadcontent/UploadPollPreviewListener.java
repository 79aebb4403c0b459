package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that clears the image for code 11 while either right-hand element is visible.
 */
class UploadPollPreviewListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollPreviewListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Either the right selection layout or the right image being visible is enough to clear
        // rather than reset.
        if (activity.rightSelectionLayout.getVisibility() == View.VISIBLE
                || activity.rightImage.getVisibility() == View.VISIBLE) {
            activity.clearImageFor(11);
        } else {
            activity.resetLayout();
        }
    }
}
