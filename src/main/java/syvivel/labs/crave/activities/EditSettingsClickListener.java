/*
 * Opens the settings screen from the profile editor; unlike the legal and support listeners, it
 * starts the intent without a null check.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class EditSettingsClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditSettingsClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(SettingsActivity.createIntent(activity));
    }
}
