package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

class ManageAccountsDialogCallback extends l {
    final ManageAccountsActivity activity;

    ManageAccountsDialogCallback(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f dialog) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
