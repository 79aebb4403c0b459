package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Click handler that leaves all the work to UploadTextActivity.selectColor; the choice is made
 * there, not here.
 */
class UploadTextFontListener implements View.OnClickListener {
    final UploadTextActivity activity;

    UploadTextFontListener(UploadTextActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked swatch to selectColor.
        activity.selectColor(v);
    }
}
