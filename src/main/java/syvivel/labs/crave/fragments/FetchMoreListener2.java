/*
 * Fetch-more tap callback for the discovery list that loads the next user page only while the
 * fragment is visible to the user.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.TapCallback;

class FetchMoreListener2 implements TapCallback {
	final UserDiscoveryFragment fragment;

	FetchMoreListener2(UserDiscoveryFragment userdiscoveryfragment) {
		super();
		this.fragment = userdiscoveryfragment;
	}

	@Override
	public void onTap() {
		if (fragment.isVisibleToUser()) {
			fragment.loadUsers();
		}
	}
}
