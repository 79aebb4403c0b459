/*
 * Builds a paged /stream/official request that always adds the query parameter filter=reposts
 * after the page; no authentication flag is set.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class OfficialStreamRequest2 extends RequestBuilder {
	private OfficialStreamRequest2() {
		super(1, "http://api.example:80/stream/official");
	}

	public static OfficialStreamRequest2 create(String page) {
		OfficialStreamRequest2 request = new OfficialStreamRequest2();
		request.setPage(page);
        request.addQueryParam("filter", "reposts");

		return request;
	}
}
