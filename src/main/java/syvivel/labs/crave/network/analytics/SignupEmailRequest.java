package syvivel.labs.crave.network.analytics;

import java.io.File;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.Helpers;

public class SignupEmailRequest extends RequestBuilder {

    private SignupEmailRequest(String token, String email, String password, String firstName, String lastName, File file) {
        super(2, "http://api.example:80/signup/email");

        setAuthenticated(true);

        addHeader("token", token);
        addHeader("email", email);
        addHeader("pwd", password);
        addHeader("first_name", firstName);
        addHeader("last_name", lastName);
        addHeader("locale", Helpers.getLanguageCode());

        if (file != null) {
            setFile("img", file);
        }
    }

    public static SignupEmailRequest create(String email, String password, String firstName, String lastName, File file) {
        if (lastName == null || firstName == null ||
                password == null || !Helpers.isValidEmail(email)) {
            return null;
        }

        return new SignupEmailRequest(" ", email, password, firstName, lastName, file);
    }
}
