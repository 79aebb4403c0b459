/*
 * Finishes the collaborations activity when the close view is clicked.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class VideoCollaborationsCloseListener implements View.OnClickListener {
    final VideoCollaborationsActivity activity;

    VideoCollaborationsCloseListener(VideoCollaborationsActivity activity) {
        // this is needed because the parameter has the same name as the field.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
