/*
 * Closes the video trimming screen by finishing its activity when the close control is clicked.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VideoTrimmingActivity activity;

    CloseClickListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
