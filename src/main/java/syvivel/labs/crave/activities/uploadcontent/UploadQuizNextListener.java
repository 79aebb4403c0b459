package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that calls swapAnswerTypes on the quiz activity and does nothing else itself.
 */
class UploadQuizNextListener implements View.OnClickListener {
    final UploadQuizActivity activity;

    UploadQuizNextListener(UploadQuizActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.swapAnswerTypes();
    }
}
