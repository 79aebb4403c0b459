/*
 * Builds an authenticated form request for a social sign-in endpoint from the account's token,
 * ids, names and gender, plus the device language. Callers go through create, which returns null
 * instead of a request if any of its eight arguments is null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.util.Helpers;

public class FacebookAuthRequest extends RequestBuilder {

    private FacebookAuthRequest(String token, String fbun, String userID, String userName, String firstName, String lastName,
                                String gender, String postTo) {
        super(2, "https://social.backend.example/auth/facebook");
        setAuthenticated(true);
        addFormField("token", token);
        // The same token is sent under both field names.
        addFormField("access_token", token);
        addFormField("fbun", fbun);
        addFormField("fbid", userID);
        addFormField("fn", userName);
        addFormField("first_name", firstName);
        addFormField("last_name", lastName);
        addFormField("gender", gender);
        // locale is read through Helpers rather than passed in by the caller.
        addFormField("locale", Helpers.getLanguageCode());
    }

    public static FacebookAuthRequest create(String token, String fbun,
                                             String userID, String userName,
                                             String firstName, String lastName,
                                             String gender, String postTo) {
        // Each of the eight arguments must be non-null, so no form field below gets a null from
        // these arguments; callers must handle a null result.
        if (token == null || fbun == null || userID == null || userName == null
                || firstName == null || lastName == null || gender == null
                || postTo == null) {
            return null;
        }
        return new FacebookAuthRequest(token, fbun, userID, userName, firstName, lastName, gender, postTo);
    }

}
