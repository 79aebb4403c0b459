package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that shares the post only when the text field holds at least one character; spaces
 * count.
 */
class UploadTextSubmitListener implements View.OnClickListener {
    final UploadTextActivity activity;

    UploadTextSubmitListener(UploadTextActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (activity.postText.getText().toString().length() > 0) {
            activity.onShareClicked();
        }
    }
}
