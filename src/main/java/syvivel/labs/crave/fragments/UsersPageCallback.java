/*
 * Applies the result of one users page request to UsersListFragment. Both the success and the
 * error path stop the refresh spinner first. On success it parses the page, appends its users,
 * moves the page token on and shows or hides the empty message. An error reply clears loading and
 * then falls into the error path.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

public class UsersPageCallback implements ResponseCallback {
    final UsersListFragment fragment;

    public UsersPageCallback(UsersListFragment usersListFragment) {
        this.fragment = usersListFragment;
    }

    @Override
    public void onError(Exception e) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.notContentMessage.setVisibility(View.GONE);
            // Later pages keep the rows already shown and only flag the footer. A first-page
            // failure, where page is "1", shows the full error layout instead.
            if (fragment.page != null && Integer.valueOf(fragment.page) > 1) {
                fragment.listView.showFooterError();
                fragment.errorLayout.setVisibility(View.GONE);
            } else {
                fragment.showError();
            }
    }

    @Override
    public void onSuccess(JSONObject response) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            ApiResponse pageResponse = fragment.parsePageResponse(response);
            if (!pageResponse.hasError()) {
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.listView.setFetching(false);
                fragment.loading = false;
                fragment.page = pageResponse.getNextPage();
                if (fragment.getPageUsers() != null) {
                    fragment.users.addAll(fragment.getPageUsers());
                    fragment.adapter.notifyDataSetChanged();
                }
                if (fragment.users.size() > 0) {
                    fragment.notContentMessage.setVisibility(View.GONE);
                } else {
                    fragment.showEmptyMessage();
                }
                // A null next page becomes "", which canFetchPage treats as the end, so no more
                // pages are requested until a refresh resets the token to null.
                if (fragment.page == null) {
                    fragment.page = "";
                }
            } else {
                fragment.loading = false;
                // Passing null is fine here because onError never reads the exception.
                onError(null);
            }
    }
}
