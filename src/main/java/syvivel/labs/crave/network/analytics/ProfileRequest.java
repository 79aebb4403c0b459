/*
 * Builds a profile request by replacing the username placeholder in the path. create returns null
 * for a null username, and without that check replace would throw on null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ProfileRequest extends RequestBuilder {

    private ProfileRequest(String username) {
        super(1, "http://api.backend.example:80/profile/{username}".replace("{username}", username));
    }

    public static ProfileRequest create(String username) {
        if (username == null) {
            return null;
        }

        return new ProfileRequest(username);
    }
}
