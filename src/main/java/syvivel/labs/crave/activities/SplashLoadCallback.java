/*
 * Handles the splash screen's configuration request. Whether the request fails, the response
 * reports an error, or it succeeds, the activity's onShareClicked runs once at the end. Only a
 * response without an error first copies its values into the AppConfig singleton.
 */
package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.entities.AppConfig;
import syvivel.labs.crave.network.callbacks.ConfigurationResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Callback for splash load.
 */
class SplashLoadCallback implements ResponseCallback {
    /**
     * Parent activity.
     */
    final SplashActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    SplashLoadCallback(SplashActivity parent) {
        activity = parent;
    }

    @Override
    public void onError(Exception error) {
        activity.onShareClicked();
    }

    @Override
    public void onSuccess(JSONObject response) {
        ConfigurationResponse configuration =
                new ConfigurationResponse(response);

        if (!configuration.hasError()) {
            AppConfig config = AppConfig.getInstance();

            // Values are stored by position, not by name: getFaqUrl goes to setChannel,
            // getPrivacyPolicyUrl to setRegion, getTermsUrl to setLocale, and so on down to the ad
            // fill rates in setCounts, so code reading them back must look under those setter
            // fields.
            config.setChannel(configuration.getFaqUrl());
            config.setRegion(configuration.getPrivacyPolicyUrl());
            config.setLocale(configuration.getTermsUrl());
            config.setVersion(configuration.getCommunityUrl());
            config.setUserId(configuration.getArtistPublicEmail());
            config.setCounts(configuration.getAdsFillRates());
        }

        activity.onShareClicked();
    }
}
