/*
 * Builds a paged /activity/me request that carries un as a query parameter.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class MyActivityRequest extends RequestBuilder {
    private MyActivityRequest(String un) {
        super(1, "http://api.example:80/activity/me");

        addQueryParam("un", un);
    }

    public static MyActivityRequest create(String page, String un) {
        // A null un yields null; the page is set only after construction.
        if (un == null) {
            return null;
        }

        MyActivityRequest request = new MyActivityRequest(un);
        request.setPage(page);
        return request;
    }
}
