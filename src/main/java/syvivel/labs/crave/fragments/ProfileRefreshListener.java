/*
 * On pull-to-refresh in the activity fragment, clears the next-page token and all loaded items,
 * then fetches again from the start.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityFragment fragment;

    ProfileRefreshListener(ActivityFragment activityFragment) {
        this.fragment = activityFragment;
    }

    @Override
    public void onRefresh() {
        fragment.nextPage = null;
        fragment.adapter.clearItems();
        fragment.fetchItems();
    }
}
