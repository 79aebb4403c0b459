/*
 * Lets a dialog over AccountMembersActivity abandon the screen: the positive button sends
 * RESULT_CANCELED to whichever activity started it for a result.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

class AccountMembersDialogCallback extends ButtonCallback {
    final AccountMembersActivity activity;

    AccountMembersDialogCallback(AccountMembersActivity activity) {
        this.activity = activity;
    }

    /**
     * Like the cancel callback, onPositive() closes the screen with RESULT_CANCELED.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        // The result is set before finish() so that the caller receives the cancel.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
