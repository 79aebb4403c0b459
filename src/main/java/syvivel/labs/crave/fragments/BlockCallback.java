package syvivel.labs.crave.fragments;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.User;

class BlockCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
	final UserProfileFragment fragment;
	final User user;

	BlockCallback(UserProfileFragment userprofilefragment, User user1) {
		super();
		this.fragment = userprofilefragment;
		user = user1;
	}

	@Override
	public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
		// The value is passed as setBlocked's blocked flag. It is true for non-artists, who are
		// the only users shown this callback.
		boolean unblocking = !CraveApplication.isArtist();
		fragment.setBlocked(user, unblocking);
	}
}
