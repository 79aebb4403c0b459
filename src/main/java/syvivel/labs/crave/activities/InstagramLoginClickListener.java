/*
 * Forwards a tap on its view to LoginActivity's startInstagramLogin, whichever view was tapped.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class InstagramLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    InstagramLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startInstagramLogin();
    }
}
