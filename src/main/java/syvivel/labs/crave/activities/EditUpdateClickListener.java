/*
 * Forwards each click to the profile editor's saveProfile.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class EditUpdateClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditUpdateClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveProfile();
    }
}
