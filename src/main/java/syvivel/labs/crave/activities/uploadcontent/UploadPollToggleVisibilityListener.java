package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that flips the poll layout: a visible left selection layout resets it, otherwise
 * the single-image layout is shown with code 11.
 */
class UploadPollToggleVisibilityListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollToggleVisibilityListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (activity.leftSelectionLayout.getVisibility() == View.VISIBLE) {
            activity.resetLayout();
        } else {
            activity.showSingleImageLayout(11);
        }
    }
}
