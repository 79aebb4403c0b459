/*
 * Closes the full screen player on a click by finishing the activity, without setting a result.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class FullScreenCloseClickListener implements View.OnClickListener {
    final FullScreenPlayerActivity activity;

    FullScreenCloseClickListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
