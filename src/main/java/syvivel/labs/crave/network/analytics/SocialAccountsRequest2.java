/*
 * Builds the /social/accounts/change request carrying a targets string.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

/**
 * Request for changing social accounts
 */
public class SocialAccountsRequest2 extends RequestBuilder {
	private SocialAccountsRequest2(String targets) {
		super(2, "http://api.example:80/social/accounts/change");

		addFormField("targets", targets);
	}

	public static SocialAccountsRequest2 create(String targets) {
		// TextUtils.isEmpty rejects both null and "", so any request built here has text in
		// targets.
		if (TextUtils.isEmpty(targets))
			return null;

		return new SocialAccountsRequest2(targets);
	}
}
