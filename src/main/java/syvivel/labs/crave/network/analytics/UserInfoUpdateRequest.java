/*
 * Builds the authenticated /update/userinfo request carrying first and last name, email, bio and
 * location.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.Helpers;

public class UserInfoUpdateRequest extends RequestBuilder {

    private UserInfoUpdateRequest(String first_name, String last_name, String email, String bio, String location) {
        super(2, "http://api.example:80/update/userinfo");

        setAuthenticated(true);

        addFormField("first_name", first_name);
        addFormField("last_name", last_name);
        addFormField("email", email);
        addFormField("bio", bio);
        addFormField("location", location);
    }

    public static UserInfoUpdateRequest create(String first_name, String last_name, String email, String bio, String location) {
        // Both names must be non-null and the email must pass Helpers.isValidEmail; bio and
        // location are passed on without any check.
        if (first_name == null || last_name == null || !Helpers.isValidEmail(email)) {
            return null;
        }

        return new UserInfoUpdateRequest(first_name, last_name, email, bio, location);
    }
}
