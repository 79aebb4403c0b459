package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

class AccountMembersCancelDialogCallback extends l {
    final AccountMembersActivity activity;

    AccountMembersCancelDialogCallback(AccountMembersActivity activity) {
        this.activity = activity;
    }

    /**
     * Ends the screen with RESULT_CANCELED when a() is called; nothing else is done.
     */
    @Override
    public void a(f dialog) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
