/*
 * Builds the request for the /activity/you endpoint, handing the caller's page to setPage and
 * adding nothing else.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ActivityYouRequest extends RequestBuilder {
    private ActivityYouRequest() {
        super(1, "http://api.example:80/activity/you");
    }

    public static ActivityYouRequest create(String page) {
        ActivityYouRequest request = new ActivityYouRequest();
        request.setPage(page);

        return request;
    }
}
