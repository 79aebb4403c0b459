/*
 * Builds the /content/dislike request for one content id; create returns null when the id is null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class DislikeContentRequest extends RequestBuilder {
    private DislikeContentRequest(String cid) {
        super(2, "http://api.example:80/content/dislike");

        addFormField("cid", cid);
    }

    public static DislikeContentRequest create(String cid) {
        if (cid == null)
            return null;

        return new DislikeContentRequest(cid);
    }
}
