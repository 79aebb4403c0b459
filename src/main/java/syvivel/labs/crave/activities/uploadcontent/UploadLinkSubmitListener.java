package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that submits the link only once a preview exists; while linkMedia is null, clicks
 * do nothing.
 */
class UploadLinkSubmitListener implements View.OnClickListener {
    final UploadLinkActivity activity;

    UploadLinkSubmitListener(UploadLinkActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if(activity.linkMedia != null){
            activity.submitLink();
        }
    }
}
