/*
 * Reads a link URL and an optional thumbnail URL from a JSON object, and leaves both null when the
 * source is null.
 */
package syvivel.labs.crave.entities;

import org.json.JSONObject;

public class LinkPreview {
    private String url;
    private String thumbnailUrl;

    public LinkPreview(JSONObject source) {
	if (source != null) {
	    // optString gives an empty string, not null, when "link" is absent.
	    url = source.optString("link");

	    JSONObject thumbnail = source.optJSONObject("thumbnail");

	    if (thumbnail != null) {
		thumbnailUrl = thumbnail.optString("link");
	    }
	}
    }

    public String getUrl() {
	return url;
    }

    public String getThumbnailUrl() {
	return thumbnailUrl;
    }
}
