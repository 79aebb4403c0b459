package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

class SocialAuthDialogCallback extends l {
    final SocialAuthActivity activity;

    SocialAuthDialogCallback(SocialAuthActivity activity) {
        this.activity = activity;
    }

    /**
     * a() and c() both run the base behaviour, then close with RESULT_CANCELED.
     */
    @Override
    public void a(f dialog) {
        super.a(dialog);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void c(f dialog) {
        super.c(dialog);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
