package syvivel.labs.crave.activities;

import android.content.Intent;

import syvivel.labs.crave.customviews.DisclaimerClickListener;
import syvivel.labs.crave.entities.AppConfig;

class TermsLinkListener implements DisclaimerClickListener {
    final LoginActivity activity;

    TermsLinkListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The terms URL comes from the config, where it is stored as the locale.
     */
    @Override
    public void onClick() {
        Intent intent = WebViewActivity.newUrlIntent(activity, AppConfig.getInstance().getLocale());
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
