package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls UploadPollActivity.showImageChoicesStatic with code 22;
 * UploadPollClearFirstListener passes 11.
 */
class UploadPollClearSecondListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollClearSecondListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        UploadPollActivity.showImageChoicesStatic(activity, 22);
    }
}
