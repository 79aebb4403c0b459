/*
 * Builds a /collabs/ranked_collection request with cid and cursor query parameters, both added as
 * given with no checks.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class RankedCollectionRequest extends RequestBuilder {
    public RankedCollectionRequest(String cid, String cursor) {
        super(1, "http://api.example:80/collabs/ranked_collection");
        addQueryParam("cid", cid);
        addQueryParam("cursor", cursor);
    }
}
