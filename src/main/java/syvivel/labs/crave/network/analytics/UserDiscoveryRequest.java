/*
 * Builds a paged /user/discovery request; the page is set in the constructor, and create adds no
 * checks.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class UserDiscoveryRequest extends RequestBuilder {

    private UserDiscoveryRequest(String page) {
        super(1, "http://api.example:80/user/discovery");

        setPage(page);
    }

    public static UserDiscoveryRequest create(String page) {
        return new UserDiscoveryRequest(page);
    }
}
