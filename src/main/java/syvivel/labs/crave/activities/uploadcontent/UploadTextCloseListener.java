package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that closes the text upload screen by finishing it, without setting a result.
 */
class UploadTextCloseListener implements View.OnClickListener {
    final UploadTextActivity activity;

    UploadTextCloseListener(UploadTextActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
