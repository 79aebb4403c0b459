/*
 * Builds a like request for one content id, with a fixed timestamp field of 1. create returns null
 * for a null id, so callers must check the result before sending it.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ContentLikeRequest extends RequestBuilder {

    private ContentLikeRequest(String contentId) {
        super(2, "http://api.backend.example:80/content/like");

        addFormField("cid", contentId);
        addFormField("timestamp", "1");
    }

    public static ContentLikeRequest create(String contentId) {
        if (contentId == null) {
            return null;
        }

        return new ContentLikeRequest(contentId);
    }
}
