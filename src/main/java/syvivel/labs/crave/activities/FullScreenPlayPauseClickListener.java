/*
 * A click toggles the footer based on footerVisible, hiding it when it is visible and showing it
 * otherwise; the player is not touched.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class FullScreenPlayPauseClickListener implements View.OnClickListener {
    final FullScreenPlayerActivity activity;

    FullScreenPlayPauseClickListener(FullScreenPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.footerVisible) {
            activity.hideFooter();
        } else {
            activity.showFooter();

        }
    }
}
