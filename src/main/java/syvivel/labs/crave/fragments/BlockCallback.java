/*
 * Dialog button callback whose positive button asks the profile fragment to send a block request
 * for the held user, passing the negated artist flag as the blocked argument.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.User;

class BlockCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
	final UserProfileFragment fragment;
	final User user;

	BlockCallback(UserProfileFragment fragment, User user) {
		super();
		this.fragment = fragment;
		this.user = user;
	}

	@Override
	public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
		fragment.setBlocked(user, !CraveApplication.isArtist());
	}
}
