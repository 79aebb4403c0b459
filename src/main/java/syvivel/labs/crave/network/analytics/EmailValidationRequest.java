/*
 * Builds the /validate/email request with a fixed token and the email address.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.Helpers;

public class EmailValidationRequest extends RequestBuilder {

    private EmailValidationRequest(String token, String email) {
        super(2, "http://api.example:80/validate/email");

        addFormField("token", token);
        addFormField("email", email);
    }

    public static EmailValidationRequest create(String email) {
        // Null, or an address that Helpers.isValidEmail rejects, yields null; the null test comes
        // first, so the helper never sees null.
        if (email == null || !Helpers.isValidEmail(email)) {
            return null;
        }

        return new EmailValidationRequest("123", email);
    }
}
