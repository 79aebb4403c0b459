/*
 * Builds the /blockuser request carrying a uid and a da flag.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class BlockUserRequest extends RequestBuilder {
	private BlockUserRequest(String uid, boolean da) {
		super(2, "http://api.example:80/blockuser");

		addFormField("uid", uid);
		// The boolean is sent as text: true sends "1" and false sends "0".
		addFormField("da", da ? "1" : "0");
	}

	public static BlockUserRequest create(String uid, boolean da) {
		if (uid == null)
			return null;

		return new BlockUserRequest(uid, da);
	}
}
