/*
 * Builds a fan stream request with an optional page. The stream_type query parameter is always
 * added, so a null type is sent as the text "null".
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class FanStreamRequest extends RequestBuilder {

    private FanStreamRequest() {
        super(1, "http://api.backend.example:80/stream/fan");
    }

    public static FanStreamRequest create(String page, String streamType) {
        FanStreamRequest request = new FanStreamRequest();

        request.setPage(page);
        request.addQueryParam("stream_type", streamType);

        return request;
    }
}
