package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that closes the owning link upload screen by finishing it, without setting a
 * result.
 */
class UploadLinkCloseListener implements View.OnClickListener {
    final UploadLinkActivity activity;

    UploadLinkCloseListener(UploadLinkActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
