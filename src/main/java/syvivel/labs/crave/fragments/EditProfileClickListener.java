/*
 * Opens the profile editor for the fragment's loaded user, using the root view's context. The
 * fragment starts it for a result with request code 10, so the result comes back to the fragment
 * under that code; a null intent does nothing.
 */
package syvivel.labs.crave.fragments;

import android.content.Intent;
import android.view.View;

import syvivel.labs.crave.activities.EditProfileActivity;

class EditProfileClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    EditProfileClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
            Intent intent = EditProfileActivity.createIntent(fragment.rootView.getContext(), fragment.user);
            if (intent != null) {
                    fragment.startActivityForResult(intent, 10);
                }
    }
}
