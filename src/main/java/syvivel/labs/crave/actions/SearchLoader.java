/*
 * Gives PagedRequest a fan-stream request that pairs the inherited cursor with the current query.
 * setQuery changes the query used by any request built afterwards.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.listeners2.TagCallback;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.FanStreamRequest;

public class SearchLoader extends PagedRequest {
    private String query;

    public SearchLoader(TagCallback listener, String query) {
        super(listener);
        this.query = query;
    }

    @Override
    protected RequestBuilder buildRequest() {
        return FanStreamRequest.create(cursor, query);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
