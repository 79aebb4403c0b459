/*
 * Updates a follow button after an unfollow request: a response free of API errors is read as a
 * profile, and the button then shows that profile's follow status.
 */
package syvivel.labs.crave.activities;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.network.callbacks.FollowResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class UnfollowStatusCallback implements ResponseCallback {
    final BaseCraveActivity activity;

    final FollowButton button;

    UnfollowStatusCallback(BaseCraveActivity baseCraveActivity, FollowButton unfollowButton) {
        this.activity = baseCraveActivity;
        this.button = unfollowButton;
    }

    @Override
    public void onError(Exception exception) {
        // Errors are only logged, leaving the button as it was and showing nothing to the user.
        Log.e("CraveActivity", "Error: ", exception);
    }

    @Override
    public void onSuccess(JSONObject response) {
        FollowResponse followResponse = new FollowResponse(response);
        if (!followResponse.hasError()) {
            this.button.setFollowingStatus(followResponse.getProfile().getFollowStatus());
        }
    }
}
