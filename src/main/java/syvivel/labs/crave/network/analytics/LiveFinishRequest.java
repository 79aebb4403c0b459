/*
 * Builds a request that sends the content id as the cid form field; create returns null for a null
 * id, and the request is not marked authenticated.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class LiveFinishRequest extends RequestBuilder {

    private LiveFinishRequest(String contentId) {
        super(2, "http://api.backend.example:80/live/finish");

        addFormField("cid", contentId);
    }

    public static LiveFinishRequest create(String contentId) {
        if (contentId == null) {
            return null;
        }

        return new LiveFinishRequest(contentId);
    }
}
