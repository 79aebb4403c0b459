package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Hides the paste offer of the owning link activity.
 */
class UploadLinkGoListener implements View.OnClickListener {
    final UploadLinkActivity activity;

    UploadLinkGoListener(UploadLinkActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.hidePasteLayout();
    }
}
