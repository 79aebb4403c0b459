/*
 * Builds the official stream request with only an optional page parameter; create never returns
 * null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class OfficialStreamRequest extends RequestBuilder {

    private OfficialStreamRequest() {
        super(1, "http://api.backend.example:80/stream/official");
    }

    public static OfficialStreamRequest create(String page) {
        OfficialStreamRequest request = new OfficialStreamRequest();

        request.setPage(page);

        return request;
    }
}
