/*
 * Builds the /social/publish request that pairs a content id with a targets string.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

/**
 * Request for social publish
 */
public class SocialPublishRequest extends RequestBuilder {
	private SocialPublishRequest(String cid, String targets) {
		super(2, "http://api.example:80/social/publish");

		addFormField("cid", cid);
		addFormField("targets", targets);
	}

	public static SocialPublishRequest create(String cid, String targets) {
		// If either value is null or empty the result is null, so both must hold text.
		if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(targets))
			return null;

		return new SocialPublishRequest(cid, targets);
	}
}
