/*
 * Builds a paged followers request by appending the username to the path without encoding it.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class FollowersRequest extends RequestBuilder {

    private FollowersRequest(String username) {
        super(1, "http://api.backend.example:80/followers/" + username);
    }

    public static FollowersRequest create(String username, String page) {
        if (username == null) {
            return null;
        }

        FollowersRequest request = new FollowersRequest(username);

        request.setPage(page);
        // Only a page that is null, empty or below 2 is authenticated; a non-numeric page throws
        // NumberFormatException.
        if (page == null || "".equals(page) || Integer.valueOf(page) < 2) {
            request.setAuthenticated(true);
        }

        return request;
    }
}
