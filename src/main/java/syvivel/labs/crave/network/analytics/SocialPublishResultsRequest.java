/*
 * Builds the /social/publish/results request, passing the content id as query parameter cid.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

/**
 * Request for social publish results
 */
public class SocialPublishResultsRequest extends RequestBuilder {
	private SocialPublishResultsRequest(String cid) {
		super(1, "http://api.example:80/social/publish/results");
		addQueryParam("cid", cid);
	}

	public static SocialPublishResultsRequest create(String cid) {
		// A null or empty id yields null.
		if (TextUtils.isEmpty(cid))
			return null;

		return new SocialPublishResultsRequest(cid);
	}
}
