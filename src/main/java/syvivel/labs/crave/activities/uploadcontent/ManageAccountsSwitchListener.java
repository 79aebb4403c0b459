/*
 * Chooses which ManageAccountsActivity view to show from the adapter's editing flag: the edit view
 * while the adapter is editing, and the accounts view otherwise.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ManageAccountsSwitchListener implements View.OnClickListener {
    final ManageAccountsActivity activity;

    ManageAccountsSwitchListener(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.accountsAdapter.isEditing()) {
            activity.showEditView();
        } else {
            activity.showAccountsView();
        }
    }
}
