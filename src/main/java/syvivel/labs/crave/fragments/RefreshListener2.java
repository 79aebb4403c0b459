/*
 * Swipe-to-refresh handler for the discovery list. When no request is in flight, it resets paging
 * and clears the items before reloading. Otherwise it only stops the spinner, because loadUsers
 * would skip the request and the spinner would stay on.
 */
package syvivel.labs.crave.fragments;

class RefreshListener2 implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
	final UserDiscoveryFragment fragment;

	RefreshListener2(UserDiscoveryFragment userdiscoveryfragment) {
		super();
		this.fragment = userdiscoveryfragment;
	}

	@Override
	public void onRefresh() {
		if (!fragment.loading) {
			fragment.nextPage = null;
			fragment.adapter.clearItems();
			fragment.loadUsers();
		} else {
			fragment.refreshLayout.setRefreshing(false);
		}
	}
}
