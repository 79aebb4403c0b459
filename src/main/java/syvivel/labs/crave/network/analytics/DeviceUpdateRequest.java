/*
 * Builds the /notify/update_device request that registers a device id and token, tagged with type
 * android and the current language code.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.Helpers;

public class DeviceUpdateRequest extends RequestBuilder {

    private DeviceUpdateRequest(String device_id, String device_token) {
        super(2, "http://api.example:80/notify/update_device");

        addFormField("device_id", device_id);
        addFormField("device_token", device_token);
        addFormField("type", "android");
        // The locale is read when the request is built, in the constructor.
        addFormField("locale", Helpers.getLanguageCode());
    }

    public static DeviceUpdateRequest create(String device_id, String device_token) {
        // Only null is rejected; empty strings pass.
        if (device_id == null || device_token == null) {
            return null;
        }

        return new DeviceUpdateRequest(device_id, device_token);
    }
}
