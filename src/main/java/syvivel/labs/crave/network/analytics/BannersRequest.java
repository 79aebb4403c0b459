/*
 * Builds a parameterless request for /stream/banners; create and the public constructor give the
 * same result.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class BannersRequest extends RequestBuilder {
    public BannersRequest() {
        super(1, "http://api.example:80/stream/banners");
    }

    public static BannersRequest create() {
        return new BannersRequest();
    }
}
