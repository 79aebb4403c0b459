/*
 * Forwards any click on the view it is attached to into the profile fragment's activity services
 * as a refresh request.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    ActionClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

            fragment.activityServices.onRefreshNeeded();
    }
}
