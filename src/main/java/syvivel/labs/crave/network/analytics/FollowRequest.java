/*
 * Builds a follow request that sends the username as the un form field; create returns null for a
 * null username.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class FollowRequest extends RequestBuilder {

    private FollowRequest(String username) {
        super(2, "http://api.backend.example:80/follow");
        addFormField("un", username);
    }

    public static FollowRequest create(String username) {
        if (username == null) {
            return null;
        }
        return new FollowRequest(username);
    }
}
