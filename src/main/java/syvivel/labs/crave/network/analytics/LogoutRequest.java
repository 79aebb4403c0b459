/*
 * Builds an authenticated request that sends device_id as a form field. create has no null check
 * and always returns an instance.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class LogoutRequest extends RequestBuilder {

    private LogoutRequest(String deviceId) {
        super(2, "http://api.backend.example:80/logout");

        setAuthenticated(true);
        addFormField("device_id", deviceId);
    }

    public static LogoutRequest create(String deviceId) {
        return new LogoutRequest(deviceId);
    }
}
