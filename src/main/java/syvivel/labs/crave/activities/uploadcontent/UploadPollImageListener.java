package syvivel.labs.crave.activities.uploadcontent;

import android.net.Uri;
import android.view.View;

/**
 * Click handler that copies the right image's URI into the left image when the right image is
 * visible, then shows the single-image layout with code 11.
 */
class UploadPollImageListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollImageListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // use the second image for the first choice
        if (activity.rightImage.getVisibility() == View.VISIBLE) {
            Uri defaultImgUri = activity.rightImage.getImageURI();
            activity.leftImage.setImageURI(defaultImgUri);
            activity.showSingleImageLayout(11);
        } else {
            // With the right image hidden there is nothing to copy, so the layout returns to its
            // reset state.
            activity.resetLayout();
        }
    }
}
