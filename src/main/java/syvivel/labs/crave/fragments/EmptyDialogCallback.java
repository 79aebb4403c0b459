package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Adds nothing to the inherited behaviour; it only calls super.
 */
class EmptyDialogCallback extends l {
    final UserProfileFragment fragment;

    EmptyDialogCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f dialog) {
        super.a(dialog);
    }
}
