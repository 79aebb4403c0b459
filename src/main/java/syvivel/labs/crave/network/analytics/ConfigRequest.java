/*
 * Builds a parameterless request for /config; create and the public constructor give the same
 * result.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ConfigRequest extends RequestBuilder {
    public ConfigRequest() {
        super(1, "http://api.example:80/config");
    }

    public static ConfigRequest create() {
        return new ConfigRequest();
    }
}
