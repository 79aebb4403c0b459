package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that closes the poll upload screen by finishing it, without setting a result.
 */
class UploadPollCloseListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollCloseListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
