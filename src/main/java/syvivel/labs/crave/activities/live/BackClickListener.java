/*
 * Click handler that forwards a tap on the back button to the owning live activity's
 * onBackPressed.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final LiveBaseActivity activity;

    BackClickListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
