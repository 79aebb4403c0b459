/*
 * Builds a paged request for one content item's commenters, putting the id in the path and
 * authenticating only early pages.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

/**
 * Request for content commenters
 */
public class ContentCommentersRequest extends RequestBuilder {
	private ContentCommentersRequest(String cid) {
		super(1, "http://api.example:80/content/{cid}/commenters"
				.replace("{cid}", cid));
	}

	public static ContentCommentersRequest create(String cid, String page) {
		// This check runs first because String.replace throws NullPointerException on a null
		// replacement.
		if (cid == null)
			return null;

		ContentCommentersRequest request = new ContentCommentersRequest(cid);
		request.setPage(page);

		// Null, "" or a number below 2 authenticates, so "1" does and "3" does not.
		if (page == null || "".equals(page))
			request.setAuthenticated(true);
		else if (Integer.valueOf(page) < 2)
			request.setAuthenticated(true);

		return request;
	}
}
