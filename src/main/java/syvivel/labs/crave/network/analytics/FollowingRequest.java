/*
 * Builds a following-activity request that takes only an optional page. It carries no username and
 * never returns null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class FollowingRequest extends RequestBuilder {

    private FollowingRequest() {
        super(1, "http://api.backend.example:80/activity/following");
    }

    public static FollowingRequest create(String page) {
        FollowingRequest request = new FollowingRequest();

        request.setPage(page);

        return request;
    }
}
