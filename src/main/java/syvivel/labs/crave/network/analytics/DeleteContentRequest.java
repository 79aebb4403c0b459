/*
 * Builds the /content/delete request for a content id, with optional pcid and push_message fields.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class DeleteContentRequest extends RequestBuilder {
	public DeleteContentRequest(String pcid, String cid, String push_message) {
		super(2, "http://api.example:80/content/delete");

		addFormField("cid", cid);
		// Optional fields are left out when null; the public constructor skips the null check that
		// create makes on cid.
		if (pcid != null)
			addFormField("pcid", pcid);
		if (push_message != null)
			addFormField("push_message", push_message);
	}

	public static DeleteContentRequest create(String pcid, String cid, String push_message) {
		if (cid == null)
			return null;

		return new DeleteContentRequest(pcid, cid, push_message);
	}
}
