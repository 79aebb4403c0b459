/*
 * Lets a MaterialDialog over SocialAuthActivity end sign-in. The negative button is not
 * overridden, so it keeps the library's default handling and leaves the screen open.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

class SocialAuthDialogCallback extends ButtonCallback {
    final SocialAuthActivity activity;

    SocialAuthDialogCallback(SocialAuthActivity activity) {
        this.activity = activity;
    }

    /**
     * onPositive() and onNeutral() both run the base behaviour, then close with RESULT_CANCELED.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The result must be set before finish() for the cancel to reach the caller.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
        // The same ordering applies here, so the neutral button cancels just as the positive
        // button does.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
