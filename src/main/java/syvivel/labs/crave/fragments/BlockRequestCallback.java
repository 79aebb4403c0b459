/*
 * Handles the server reply to a request that lifts a block from a profile screen. An error logs
 * the exception and shows a short toast. A reply without an error, while the follow button, loaded
 * user and menu view all exist, re-enables the follow button at full opacity and clears the user's
 * blocked flag. It then switches the menu back to offering a block and hands the user to
 * checkAttached.
 */
package syvivel.labs.crave.fragments;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import syvivel.labs.crave.customviews.ProfileMenuAction;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class BlockRequestCallback implements ResponseCallback {
    final UserProfileFragment fragment;
    final User user;

    BlockRequestCallback(UserProfileFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onError(Exception e) {

            Log.e("CraveActivity", "Error:", e);
            Toast.makeText(fragment.getActivity(), "Block failed. :(", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {

            if (!new ApiResponse(response).hasError() && fragment.followButton != null && fragment.user != null) {

                    if (fragment.menuView != null) {
                            fragment.followButton.setEnabled(true);
                            fragment.followButton.setAlpha(1.0f);
                            fragment.user.setBlocked(false);
                            fragment.menuView.setAction(ProfileMenuAction.BLOCK);
                            fragment.checkAttached(user);
                        }
                }
        }
}
