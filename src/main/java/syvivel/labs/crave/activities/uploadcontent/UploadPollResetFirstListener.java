package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls showImageChoicesStatic with code 11, the same call
 * UploadPollClearFirstListener makes.
 */
class UploadPollResetFirstListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollResetFirstListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        UploadPollActivity.showImageChoicesStatic(activity, 11);
    }
}
