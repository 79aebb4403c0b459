/*
 * Builds a paged profile page request with the username appended to the path without encoding.
 * Unlike the followers lists, it never sets authenticated, whatever the page.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ProfilePageRequest extends RequestBuilder {

    private ProfilePageRequest(String username) {
        super(1, "http://api.backend.example:80/profilepage/" + username);
    }

    public static ProfilePageRequest create(String username, String page) {
        if (username == null) {
            return null;
        }

        ProfilePageRequest request = new ProfilePageRequest(username);

        request.setPage(page);

        return request;
    }
}
