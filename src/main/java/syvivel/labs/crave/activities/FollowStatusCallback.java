/*
 * Updates a follow button after a follow request: on a response free of API errors, it reads the
 * returned profile and sets the button to that profile's follow status.
 */
package syvivel.labs.crave.activities;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.UnfollowResponse;

class FollowStatusCallback implements ResponseCallback {
    final BaseCraveActivity activity;

    final FollowButton button;

    FollowStatusCallback(BaseCraveActivity baseCraveActivity, FollowButton unfollowButton) {
        this.activity = baseCraveActivity;
        this.button = unfollowButton;
    }

    @Override
    public void onError(Exception exception) {
        // Failures are only logged, so the button keeps whatever state it showed before.
        Log.e("CraveActivity", "Error: ", exception);
    }

    @Override
    public void onSuccess(JSONObject response) {
        UnfollowResponse unfollowResponse = new UnfollowResponse(response);
        if (!unfollowResponse.hasError()) {
            this.button.setFollowingStatus(unfollowResponse.getProfile().getFollowStatus());
        }
    }
}
