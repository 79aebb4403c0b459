package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ManageAccountsToggleListener implements View.OnClickListener {
    final ManageAccountsActivity activity;

    ManageAccountsToggleListener(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Close always leaves edit mode; showAccountsView also clears the marked accounts.
        activity.showAccountsView();
    }
}
