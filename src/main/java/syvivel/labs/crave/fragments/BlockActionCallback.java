/*
 * Handles the server reply to a block request made from a profile screen. A failed call logs the
 * exception and shows a short toast. A reply without an error, while the follow button, loaded
 * user and menu view all exist, sets the follow button's status to 0, disables it and dims it to
 * half opacity, marks the loaded user blocked, switches the menu to offer unblocking and asks the
 * fragment to report the result.
 */
package syvivel.labs.crave.fragments;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import syvivel.labs.crave.customviews.ProfileMenuAction;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class BlockActionCallback implements ResponseCallback {
    final UserProfileFragment fragment;
  final User user;

    /**
     * Only passed on to showBlockResult along with the user's full name.
     */
    final boolean block;

    BlockActionCallback(UserProfileFragment fragment, User user, boolean block) {
        this.fragment = fragment;
        this.user = user;
        this.block = block;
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
                            fragment.followButton.setFollowingStatus(0);
                            fragment.followButton.setEnabled(false);
                            fragment.followButton.setAlpha(0.5f);
                            fragment.user.setBlocked(true);
                            fragment.menuView.setAction(ProfileMenuAction.UNBLOCK);

                            fragment.showBlockResult(user.getFullName(), block);
                        }
                }
        }
}
