package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.activities.uploadcontent.ManageAccountsActivity;

/**
 * Click listener for manage accounts button.
 */
class SettingsManageAccountsListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    final SettingsActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    SettingsManageAccountsListener(SettingsActivity parent) {
        activity = parent;
    }

    /**
     * A null second argument is passed to createIntent. Its meaning is defined by
     * ManageAccountsActivity.
     */
    @Override public void onClick(View v) {
        activity.startActivity(ManageAccountsActivity.createIntent(
                activity, null));
    }
}
