/*
 * Reacts to a successful block request from a users list row. It flips that row's block button to
 * the blocked state and has the list fragment show its confirmation dialog. Errors are ignored, so
 * the button keeps its previous state.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.customviews.BlockButton;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class BlockSuccessCallback implements ResponseCallback {
    final UsersListFragment fragment;
    final BlockButton button;
    final User user;

    BlockSuccessCallback(UsersListFragment usersListFragment, BlockButton blockButton, User user) {
        this.fragment = usersListFragment;
        this.button = blockButton;
        this.user = user;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(JSONObject response) {
            this.button.setBlocked(true);
            fragment.showBlockSuccess(this.user);
    }
}
