/*
 * Builds the /content/edit request with the content id, optional new text, and exclusive and
 * publish flags sent as "1" or "0".
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

/**
 * Request for edit content
 */
public class EditContentRequest extends RequestBuilder {
	private EditContentRequest(String cid, String text, boolean exclusive, boolean publish) {
		super(2, "http://api.example:80/content/edit");
		// cid is added with addQueryParam, while the other values use addFormField.
		addQueryParam("cid", cid);
		// Null or empty text is left out.
		if (!TextUtils.isEmpty(text))
			addFormField("text", text);
		addFormField("exclusive", exclusive ? "1" : "0");
		addFormField("publish", publish ? "1" : "0");
	}

	public static EditContentRequest create(String cid, String text, boolean exclusive, boolean publish) {
		if (TextUtils.isEmpty(cid))
			return null;

		return new EditContentRequest(cid, text, exclusive, publish);
	}
}
