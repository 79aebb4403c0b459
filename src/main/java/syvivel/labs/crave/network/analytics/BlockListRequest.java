/*
 * Builds a paged request for /blocklist and authenticates only early pages.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class BlockListRequest extends RequestBuilder {
	private BlockListRequest() {
		super(1, "http://api.example:80/blocklist");
	}

	public static BlockListRequest create(String page) {
		BlockListRequest request = new BlockListRequest();
		request.setPage(page);

		// Null, empty, or a number below 2 such as "1" sets authenticated; "2" leaves the default;
		// non-numeric text makes Integer.valueOf throw NumberFormatException.
		if (page == null || "".equals(page))
			request.setAuthenticated(true);
		else if (Integer.valueOf(page) < 2)
			request.setAuthenticated(true);

		return request;
	}
}
