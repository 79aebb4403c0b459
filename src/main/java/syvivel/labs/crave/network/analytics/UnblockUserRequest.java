/*
 * Builds the /unblockuser request carrying uid; create returns null when uid is null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class UnblockUserRequest extends RequestBuilder {
	private UnblockUserRequest(String uid) {
		super(2, "http://api.example:80/unblockuser");

		addFormField("uid", uid);
	}

	public static UnblockUserRequest create(String uid) {
		if (uid == null)
			return null;

		return new UnblockUserRequest(uid);
	}
}
