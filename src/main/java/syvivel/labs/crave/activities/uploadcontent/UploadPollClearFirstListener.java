package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls UploadPollActivity.showImageChoicesStatic with code 11;
 * UploadPollClearSecondListener passes 22.
 */
class UploadPollClearFirstListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollClearFirstListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        UploadPollActivity.showImageChoicesStatic(activity, 11);
    }
}
