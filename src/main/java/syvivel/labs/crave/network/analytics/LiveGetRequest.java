/*
 * Builds an authenticated request that carries the content id as the cid query parameter instead
 * of a form field, so it is sent without a body. A null id gives null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class LiveGetRequest extends RequestBuilder {

    private LiveGetRequest(String contentId) {
        super(1, "http://api.backend.example:80/live/get");

        setAuthenticated(true);
        addQueryParam("cid", contentId);
    }

    public static LiveGetRequest create(String contentId) {
        if (contentId == null) {
            return null;
        }

        return new LiveGetRequest(contentId);
    }
}
