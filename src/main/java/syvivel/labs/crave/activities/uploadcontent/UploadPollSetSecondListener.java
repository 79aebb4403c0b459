package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls pickSearchImage on the poll activity with code 22;
 * UploadPollSetFirstListener passes 11.
 */
class UploadPollSetSecondListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollSetSecondListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.pickSearchImage(22);
    }
}
