/*
 * On pull-to-refresh, resets the page token to null so the next fetch starts at page one, empties
 * and redraws the list, and reloads. loadPage still skips the reload while a fetch is running.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class UsersListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UsersListFragment fragment;

    UsersListRefreshListener(UsersListFragment usersListFragment) {
        this.fragment = usersListFragment;
    }

    @Override
    public void onRefresh() {
            fragment.page = null;
            fragment.users.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.loadPage();
    }
}
