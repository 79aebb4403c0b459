/*
 * Click handler that forwards a tap to the poll card's userListClickedListener. That listener must
 * be set, since it is called without a null check.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollShareClickListener implements android.view.View.OnClickListener {
	final CardsPollMedia media;

	PollShareClickListener(CardsPollMedia cardsPollMedia) {
		media = cardsPollMedia;
	}

	@Override
	public void onClick(View view) {
		media.userListClickedListener.onAction();
	}
}
