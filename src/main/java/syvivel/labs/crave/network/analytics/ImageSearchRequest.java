/*
 * Builds an image search request with the q and p query parameters in that order. Both are always
 * added, so null values are sent as the text "null".
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ImageSearchRequest extends RequestBuilder {

    private ImageSearchRequest(String query, String page) {
        super(1, "http://api.backend.example:80/image/search");

        addQueryParam("q", query);
        addQueryParam("p", page);
    }

    public static ImageSearchRequest create(String query, String page) {
        return new ImageSearchRequest(query, page);
    }
}
