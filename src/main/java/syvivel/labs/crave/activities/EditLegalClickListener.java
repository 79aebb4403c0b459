/*
 * Opens the legal pages screen from the profile editor, and starts the activity only when
 * PagesActivity.createIntent returns a non-null intent.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

class EditLegalClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditLegalClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent legalIntent = PagesActivity.createIntent(activity, SupportType.LEGAL);
        if (legalIntent != null) {
            activity.startActivity(legalIntent);
        }
    }
}
