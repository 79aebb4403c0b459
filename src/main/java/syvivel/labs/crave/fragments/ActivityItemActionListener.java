package syvivel.labs.crave.fragments;

import syvivel.labs.crave.listeners.ItemActionListener;

/**
 * Opens the tapped content as a post, or the tapped user's profile.
 */
class ActivityItemActionListener implements ItemActionListener {
    final ActivityFragment parent;

    ActivityItemActionListener(ActivityFragment fragment) {
        parent = fragment;
    }

    @Override
    public void onLink(String postId) {
        parent.setFlag(postId, false);
    }

    @Override
    public void onUserClicked(String username) {
        parent.getActivityServices().openUserProfile(username);
    }
}
