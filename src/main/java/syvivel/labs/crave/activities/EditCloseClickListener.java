/*
 * Closes the profile editor by finishing it on a click; nothing is saved here.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class EditCloseClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditCloseClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
