/*
 * Builds the authenticated /signup/email request with a fixed token, email, password, first and
 * last name, the current language code, and an optional image.
 */
package syvivel.labs.crave.network.analytics;

import java.io.File;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.Helpers;

public class SignupEmailRequest extends RequestBuilder {

    private SignupEmailRequest(String token, String email, String password, String firstName, String lastName, File file) {
        super(2, "http://api.example:80/signup/email");

        setAuthenticated(true);

        addFormField("token", token);
        addFormField("email", email);
        addFormField("pwd", password);
        addFormField("first_name", firstName);
        addFormField("last_name", lastName);
        addFormField("locale", Helpers.getLanguageCode());

        // The image is attached under img only when a file is given.
        if (file != null) {
            setFile("img", file);
        }
    }

    public static SignupEmailRequest create(String email, String password, String firstName, String lastName, File file) {
        // Both names and the password must be non-null and the email must pass
        // Helpers.isValidEmail; empty names still pass.
        if (lastName == null || firstName == null ||
                password == null || !Helpers.isValidEmail(email)) {
            return null;
        }

        return new SignupEmailRequest(" ", email, password, firstName, lastName, file);
    }
}
