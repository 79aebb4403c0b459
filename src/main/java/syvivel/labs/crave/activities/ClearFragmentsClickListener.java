package syvivel.labs.crave.activities;

import android.view.View;

class ClearFragmentsClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearFragmentsClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The toolbar back button leaves the form the same way the back key does.
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
