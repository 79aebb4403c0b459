/*
 * Builds the authenticated /login/email request carrying a fixed token, the email, the password as
 * pwd, and the current language code.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.Helpers;

public class EmailLoginRequest extends RequestBuilder {
    private EmailLoginRequest(String token, String email, String password) {
        super(2, "http://api.example:80/login/email");

        setAuthenticated(true);

        addFormField("token", token);
        addFormField("email", email);
        addFormField("pwd", password);
        addFormField("locale", Helpers.getLanguageCode());
    }

    public static EmailLoginRequest create(String email, String password) {
        // The null checks run first, so Helpers.isValidEmail only ever sees a non-null address.
        if (email == null || password == null || !Helpers.isValidEmail(email)) {
            return null;
        }

        return new EmailLoginRequest("123", email, password);
    }
}
