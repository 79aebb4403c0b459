package syvivel.labs.crave.activities.uploadcontent;

import android.net.Uri;
import android.view.View;

/**
 * When the image options are hidden, a tap closes the editor instead of copying the image.
 */
class UploadPollImageListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollImageListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // use the second image for the first choice
        if (activity.imageOptionsLayout.getVisibility() == View.VISIBLE) {
            Uri defaultImgUri = activity.secondImage.getImageURI();
            activity.firstImage.setImageURI(defaultImgUri);
            activity.selectChoice(11);
        } else {
            activity.closeEditor();
        }
    }
}
