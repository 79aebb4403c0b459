package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar back: runs the screen's onBackPressed, which sets its result.
 */
class AccountMembersBackListener implements View.OnClickListener {
    final Activity activity;

    AccountMembersBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
