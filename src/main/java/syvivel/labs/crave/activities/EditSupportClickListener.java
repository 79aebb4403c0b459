/*
 * Opens the support pages screen from the profile editor, and starts the activity only when
 * PagesActivity.createIntent returns a non-null intent for SupportType.SUPPORT.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

class EditSupportClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditSupportClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent supportIntent = PagesActivity.createIntent(activity, SupportType.SUPPORT);
        if (supportIntent != null) {
            activity.startActivity(supportIntent);
        }
    }
}
