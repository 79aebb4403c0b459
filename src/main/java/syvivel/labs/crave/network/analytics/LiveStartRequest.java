/*
 * Builds a request with authenticated set to false and the content id as the cid form field, so
 * CraveRequest gives it a multipart body. A null id gives null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class LiveStartRequest extends RequestBuilder {

    private LiveStartRequest(String contentId) {
        super(2, "http://api.backend.example:80/live/start");

        setAuthenticated(false);
        addFormField("cid", contentId);
    }

    public static LiveStartRequest create(String contentId) {
        if (contentId == null) {
            return null;
        }

        return new LiveStartRequest(contentId);
    }
}
