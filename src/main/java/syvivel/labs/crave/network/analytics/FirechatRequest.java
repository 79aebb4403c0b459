/*
 * Builds a request with no parameters and authenticated explicitly false; create always returns a
 * new instance.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class FirechatRequest extends RequestBuilder {

    private FirechatRequest() {
        super(1, "http://api.backend.example:80/user/firechat");
        setAuthenticated(false);
    }

    public static FirechatRequest create() {
        return new FirechatRequest();
    }
}
