package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class FollowingsRequest extends RequestBuilder {

    /**
     * Builds a paged followings request by appending the username to the path without encoding it.
     */
    private FollowingsRequest(String username) {
        super(1, "http://api.backend.example:80/followings/" + username);
    }

    public static FollowingsRequest create(String username, String page) {
        if (username == null) {
            return null;
        }

        FollowingsRequest request = new FollowingsRequest(username);

        request.setPage(page);
        // Only a page that is null, empty or below 2 is authenticated; a non-numeric page throws
        // NumberFormatException.
        if (page == null || "".equals(page) || Integer.valueOf(page) < 2) {
            request.setAuthenticated(true);
        }

        return request;
    }
}
