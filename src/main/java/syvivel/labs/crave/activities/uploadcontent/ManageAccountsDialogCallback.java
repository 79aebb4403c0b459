/*
 * Positive-button callback for a dialog in ManageAccountsActivity that leaves the screen and
 * returns RESULT_CANCELED to its caller.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

class ManageAccountsDialogCallback extends ButtonCallback {
    final ManageAccountsActivity activity;

    ManageAccountsDialogCallback(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The result is set before finish() so that the caller's onActivityResult sees the cancel.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
