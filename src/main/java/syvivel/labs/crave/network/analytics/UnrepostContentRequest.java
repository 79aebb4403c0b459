/*
 * Builds the /content/unrepost request for one content id; create returns null when the id is
 * null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class UnrepostContentRequest extends RequestBuilder {
	private UnrepostContentRequest(String cid) {
		super(2, "http://api.example:80/content/unrepost");

		addFormField("cid", cid);
	}

	public static UnrepostContentRequest create(String cid) {
		if (cid == null)
			return null;

		return new UnrepostContentRequest(cid);
	}
}
