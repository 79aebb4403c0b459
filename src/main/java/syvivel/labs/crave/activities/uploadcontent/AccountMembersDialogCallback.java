package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

class AccountMembersDialogCallback extends l {
    final AccountMembersActivity activity;

    AccountMembersDialogCallback(AccountMembersActivity activity) {
        this.activity = activity;
    }

    /**
     * Like the cancel callback, a() closes the screen with RESULT_CANCELED.
     */
    @Override
    public void a(f dialog) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
