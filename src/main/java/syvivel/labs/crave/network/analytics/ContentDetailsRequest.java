/*
 * Builds an always-authenticated request for a single content item, with its id substituted into
 * the path.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ContentDetailsRequest extends RequestBuilder {
	private ContentDetailsRequest(String cid) {
		super(1, "http://api.example:80/content/{cid}"
				.replace("{cid}", cid));
	}

	public static ContentDetailsRequest create(String cid) {
		// A null id yields null, because String.replace would throw on it.
		if (cid == null)
			return null;

		ContentDetailsRequest request = new ContentDetailsRequest(cid);
		request.setAuthenticated(true);

		return request;
	}
}
