/*
 * Closes the activity that hosts the profile fragment when the attached view is clicked.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    FinishClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

            fragment.getActivity().finish();
    }
}
