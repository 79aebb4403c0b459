/*
 * Builds a paged /user/search request with the query as parameter q.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class UserSearchRequest extends RequestBuilder {
    private UserSearchRequest(String query, String page) {
        super(1, "http://api.example:80/user/search");

        setPage(page);
        addQueryParam("q", query);
    }

    public static UserSearchRequest create(String q, String page) {
        // Only null is rejected; an empty query still builds a request.
        if (q == null) {
            return null;
        }

        return new UserSearchRequest(q, page);
    }
}
