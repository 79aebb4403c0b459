package syvivel.labs.crave.activities;

import android.content.Intent;

import syvivel.labs.crave.customviews.DisclaimerClickListener;
import syvivel.labs.crave.entities.AppConfig;

class PrivacyLinkListener implements DisclaimerClickListener {
    final LoginActivity activity;

    PrivacyLinkListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The privacy policy URL comes from the config, where it is stored as the region.
     */
    @Override
    public void onClick() {
        Intent intent = WebViewActivity.newUrlIntent(activity, AppConfig.getInstance().getRegion());
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
