/*
 * Opens the followers list for the profile's user, keyed by username and with no filter. Clicks
 * before the user has loaded, or when no intent could be built, do nothing.
 */
package syvivel.labs.crave.fragments;

import android.content.Intent;
import android.view.View;

import syvivel.labs.crave.activities.UsersListActivity;

class OpenFollowersListClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    OpenFollowersListClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
            if (fragment.user != null) {
                    Intent intent = UsersListActivity.createIntent(fragment.getActivity(), fragment.user.getUsername(), UserListType.FOLLOWERS, null);
                    if (intent != null) {
                            fragment.startActivity(intent);
                        }
            }
    }
}
