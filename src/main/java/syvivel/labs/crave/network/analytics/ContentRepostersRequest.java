/*
 * Builds a paged request for one content item's reposters, with the id in the path, an optional
 * only filter, and authentication on early pages.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

/**
 * Request for content reposters
 */
public class ContentRepostersRequest extends RequestBuilder {
	private ContentRepostersRequest(String cid, String only) {
		super(1, "http://api.example:80/content/{cid}/reposters"
				.replace("{cid}", cid));
        // The only query parameter is added solely when it is non-null.
        if (only != null)
            addQueryParam("only", only);
	}

	public static ContentRepostersRequest create(String cid, String page, String only) {
        if (cid == null)
            return null;

        ContentRepostersRequest request = new ContentRepostersRequest(cid, only);
        request.setPage(page);

        // Null, "" or a number below 2 authenticates; non-numeric text throws
        // NumberFormatException.
        if (page == null || "".equals(page))
            request.setAuthenticated(true);
        else if (Integer.valueOf(page) < 2)
            request.setAuthenticated(true);

        return request;
	}
}
