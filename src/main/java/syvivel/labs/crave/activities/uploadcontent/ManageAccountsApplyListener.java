/*
 * Apply button handler that passes the adapter's current selection to the presenters. The selected
 * accounts go to removeUnlinked first, and then the selected members go to updateMembers.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ManageAccountsApplyListener implements View.OnClickListener {
    final ManageAccountsActivity activity;

    ManageAccountsApplyListener(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountsPresenter.removeUnlinked(activity.accountsAdapter.getSelectedAccounts());
        activity.membersPresenter.updateMembers(activity.accountsAdapter.getSelectedMembers());
    }
}
