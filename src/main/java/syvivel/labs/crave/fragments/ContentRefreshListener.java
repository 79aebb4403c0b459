/*
 * Runs on a profile pull-to-refresh. Without a user name or an item list there is nothing to
 * reload, so it only hides the spinner; otherwise it reloads the feed.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class ContentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UserProfileFragment fragment;

    ContentRefreshListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

            if (fragment.userName == null || fragment.getItems() == null) {
                    fragment.refreshLayout.setRefreshing(false);
                    return;
                }
            fragment.reloadFeed();
    }
}
