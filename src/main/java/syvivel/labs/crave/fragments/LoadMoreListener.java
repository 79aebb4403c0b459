/*
 * Lets the list view's fetch-more tap request the next page through loadPage, which ignores taps
 * while loading or after the last page.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.TapCallback;

class LoadMoreListener implements TapCallback {
    final UsersListFragment fragment;

    LoadMoreListener(UsersListFragment usersListFragment) {
        this.fragment = usersListFragment;
    }

    @Override
    public void onTap() {
            fragment.loadPage();
    }
}
