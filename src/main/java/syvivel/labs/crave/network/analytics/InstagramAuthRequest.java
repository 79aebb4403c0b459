/*
 * Builds an authenticated request that sends the same token as both token and access_token, plus a
 * locale field from Helpers.getLanguageCode. create returns null for a null token.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.Helpers;

public class InstagramAuthRequest extends RequestBuilder {

    private InstagramAuthRequest(String token) {
        super(2, "http://api.backend.example:80/auth/instagram");

        setAuthenticated(true);

        addFormField("token", token);
        addFormField("access_token", token);
        addFormField("locale", Helpers.getLanguageCode());
    }

    public static InstagramAuthRequest create(String token) {
        if (token == null) {
            return null;
        }

        return new InstagramAuthRequest(token);
    }
}
