/*
 * Routes profile menu choices into the profile fragment. A block choice opens the block dialog and
 * an unblock choice opens the unblock dialog, each for the user the menu passed in. Any other
 * action, and the menu's shown and dismissed events, are ignored.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.ProfileMenuAction;
import syvivel.labs.crave.customviews.ProfileMenuListener;
import syvivel.labs.crave.entities.User;

class BlockActionListener implements ProfileMenuListener {
    final UserProfileFragment fragment;

    BlockActionListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuDismissed() {
    }

    @Override
    public void onMenuAction(ProfileMenuAction profileMenuAction, User user) {
            switch (profileMenuAction) {
                case BLOCK:
                    fragment.showBlockDialog(user);
                    return;
                case UNBLOCK:
                    fragment.showUnblockDialog(user);
                    return;
                default:
                    return;
            }
    }

    @Override
    public void onMenuShown() {
    }
}
