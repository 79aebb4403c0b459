/*
 * Builds a request for /stream/exclusive, passing the given page to setPage with no other
 * parameters or authentication flag.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ExclusiveStreamRequest extends RequestBuilder {
    private ExclusiveStreamRequest() {
        super(1, "http://api.example:80/stream/exclusive");
    }

    public static ExclusiveStreamRequest create(String page) {
        ExclusiveStreamRequest request = new ExclusiveStreamRequest();
        request.setPage(page);

        return request;
    }
}
