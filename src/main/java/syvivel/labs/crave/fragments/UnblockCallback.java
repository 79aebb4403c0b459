/*
 * Dialog button callback that runs the base positive handling first, then has the profile fragment
 * send an unblock request for the held user.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.entities.User;

class UnblockCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
	final UserProfileFragment fragment;
	final User user;

	UnblockCallback(UserProfileFragment fragment, User user) {
		super();
		this.fragment = fragment;
		this.user = user;
	}

	@Override
	public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
		super.onPositive(dialog);
		fragment.unblockUser(user);
	}
}
