package syvivel.labs.crave.fragments.onboarding;

import android.content.Intent;
import android.view.View;

/**
 * Picks an image for the profile picture. The result comes back to the fragment as request 1,
 * which then crops it.
 */
class ProfilePictureClickListener implements View.OnClickListener {
    final LoginFormFragment fragment;

    ProfilePictureClickListener(LoginFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 1);
    }
}
