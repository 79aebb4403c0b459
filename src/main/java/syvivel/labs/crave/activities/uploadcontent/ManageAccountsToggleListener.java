package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ManageAccountsToggleListener implements View.OnClickListener {
    final ManageAccountsActivity activity;

    ManageAccountsToggleListener(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.accountsAdapter.isEditing()) {
            activity.showEditView();
        } else {
            activity.showAccountsView();
        }
    }
}
