/*
 * Handles one page of the profile's content feed. A good page stores its entities in the registry,
 * appends their ids to the fragment's item list and records the next-page token on the adapter. It
 * then stops refreshing, updates the empty state and redraws the list. A failed request logs the
 * exception, flags the footer, stops refreshing, marks the list as fetching and shows the load
 * error.
 */
package syvivel.labs.crave.fragments;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ProfileContentResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.EntityRegistry;

class ProfileListCallback implements ResponseCallback {
    final UserProfileFragment fragment;

    ProfileListCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        Log.e("UserProfileFragment", e.toString());
        fragment.listView.showFooterError();
        fragment.stopRefreshing();
        fragment.listView.setFetching(true);
        fragment.showLoadError();
    }

    @Override
    public void onSuccess(JSONObject response) {
            ProfileContentResponse profileContentResponse = new ProfileContentResponse(response);
            if (!profileContentResponse.hasError()) {
                EntityRegistry.putItems(profileContentResponse.getContents());
                fragment.getItems().addAll(profileContentResponse.getContents().getEntityIds());
                fragment.adapter.setSelected(profileContentResponse.getNextPage());
                // A missing next-page token is replaced by an empty string, so after a good page
                // the adapter's selected value is never left null.
                if (fragment.adapter.getSelected() == null) {
                    fragment.adapter.setSelected("");
                }
                fragment.listView.setFetching(false);
                fragment.stopRefreshing();
                fragment.updateEmptyState();
                fragment.adapter.notifyDataSetChanged();

                return;
            }
            // A reply that carries an error keeps the items already shown, flags the footer and
            // stops the refresh indicator.
            fragment.listView.showFooterError();
            fragment.stopRefreshing();
            fragment.listView.setFetching(true);
    }
}
