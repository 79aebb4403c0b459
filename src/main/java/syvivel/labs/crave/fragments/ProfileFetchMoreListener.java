/*
 * Fetch-more tap callback for the profile list that requests the next item page unless the list is
 * already fetching.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.TapCallback;

class ProfileFetchMoreListener implements TapCallback {
	final UserProfileFragment fragment;

	ProfileFetchMoreListener(UserProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onTap() {
		if (!fragment.listView.isFetching()) {
			fragment.loadItems();
		}
	}
}
