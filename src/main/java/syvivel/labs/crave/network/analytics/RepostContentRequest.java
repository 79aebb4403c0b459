/*
 * Builds the /content/repost request for one content id; create returns null when the id is null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class RepostContentRequest extends RequestBuilder {
	private RepostContentRequest(String cid) {
		super(2, "http://api.example:80/content/repost");

		addFormField("cid", cid);
	}

	public static RepostContentRequest create(String cid) {
		if (cid == null)
			return null;

		return new RepostContentRequest(cid);
	}
}
