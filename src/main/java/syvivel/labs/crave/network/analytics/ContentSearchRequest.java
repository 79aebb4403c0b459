/*
 * Builds a paged /content/search request with the query text as parameter q.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ContentSearchRequest extends RequestBuilder {

    private ContentSearchRequest(String query, String page) {
        super(1, "http://api.example:80/content/search");

        setPage(page);
        addQueryParam("q", query);
    }

    public static ContentSearchRequest create(String q, String page) {
        // Only null is rejected; an empty query still builds a request.
        if (q == null) {
            return null;
        }

        return new ContentSearchRequest(q, page);
    }
}
