/*
 * Forwards each click to the profile editor's showEditActions.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class EditActionClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditActionClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEditActions();
    }
}
