/*
 * Handles a notifications page fetch for ActivityFragment and stops the refresh indicator on both
 * success and error.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.NotificationsResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Appends a page of notifications to the ActivityFragment and stores the next-page value in its
 * nextPage field.
 */
class FeedResponseCallback implements ResponseCallback {
    final ActivityFragment fragment;

    FeedResponseCallback(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception cause) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.showFooterError();
    }

    @Override
    public void onSuccess(JSONObject result) {
        NotificationsResponse response = new NotificationsResponse(result);
        // On an error response nothing is appended and nextPage keeps its old value, but the
        // fetching and refresh indicators still stop.
        if (!response.hasError()) {

            fragment.adapter.addItems(response.getNotifications());
            fragment.nextPage = response.getNextPage();
            // A missing next page becomes the empty string, so nextPage is non-null after each
            // successful page.
            if (fragment.nextPage == null) {
                fragment.nextPage = "";
            }
        }
        fragment.listView.setFetching(false);
        fragment.refreshLayout.setRefreshing(false);
    }
}
