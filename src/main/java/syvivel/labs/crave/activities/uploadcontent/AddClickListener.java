package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

/**
 * Opens account management for image accounts; its result (90) reloads the accounts.
 */
class AddClickListener implements View.OnClickListener {
    final ImageDistributorActivity activity;

    AddClickListener(ImageDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(ManageAccountsActivity.createIntent(activity, "image"), 90);
    }
}
