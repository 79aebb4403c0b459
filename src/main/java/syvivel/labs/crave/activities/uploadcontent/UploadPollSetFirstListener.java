package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls pickSearchImage on the poll activity with code 11;
 * UploadPollSetSecondListener passes 22.
 */
class UploadPollSetFirstListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollSetFirstListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.pickSearchImage(11);
    }
}
