/*
 * Builds the /sendpwdresetemail request with a fixed token and the email address.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.Helpers;

public class PasswordResetEmailRequest extends RequestBuilder {

    private PasswordResetEmailRequest(String token, String email) {
        super(2, "http://api.example:80/sendpwdresetemail");

        addFormField("token", token);
        addFormField("email", email);
    }

    public static PasswordResetEmailRequest create(String email) {
        // Null, or an address that fails Helpers.isValidEmail, yields null; the null test comes
        // first and keeps null away from the helper.
        if (email == null || !Helpers.isValidEmail(email)) {
            return null;
        }

        return new PasswordResetEmailRequest("1", email);
    }
}
