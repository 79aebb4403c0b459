package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

class AccountMembersCancelDialogCallback extends ButtonCallback {
    final AccountMembersActivity activity;

    AccountMembersCancelDialogCallback(AccountMembersActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends the screen with RESULT_CANCELED when onPositive() is called; nothing else is done.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
