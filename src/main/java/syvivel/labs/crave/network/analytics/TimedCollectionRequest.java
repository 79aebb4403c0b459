/*
 * Builds a /collabs/timed_collection request with cid and, when it is non-empty, a cursor as query
 * parameters.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class TimedCollectionRequest extends RequestBuilder {
    public TimedCollectionRequest(String cid, String cursor) {
        super(1, "http://api.example:80/collabs/timed_collection");
        addQueryParam("cid", cid);
        // A null or empty cursor is left out; cid is not checked.
        if (!TextUtils.isEmpty(cursor)) {
            addQueryParam("cursor", cursor);
        }
    }

    public static TimedCollectionRequest create(String cid, String cursor) {
        return new TimedCollectionRequest(cid, cursor);
    }
}
