/*
 * Opens the activity screen for the profile's user by username. It does nothing until the fragment
 * has a loaded user, or if no intent could be built.
 */
package syvivel.labs.crave.fragments;

import android.content.Intent;
import android.view.View;

import syvivel.labs.crave.activities.UserActivity;

class OpenUserActivityClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    OpenUserActivityClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
            if (fragment.user != null) {
                    Intent intent = UserActivity.createIntent(fragment.getActivity(), fragment.user.getUsername());
                    if (intent != null) {
                            fragment.startActivity(intent);
                        }
            }
    }
}
