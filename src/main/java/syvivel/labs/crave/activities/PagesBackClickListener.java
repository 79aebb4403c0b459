/*
 * Closes PagesActivity on a tap of its view, leaving the exit transition to the default.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class PagesBackClickListener implements View.OnClickListener {
    final PagesActivity activity;

    PagesBackClickListener(PagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
