/*
 * Click handler that calls the poll card's voteLeft, the same action as PollFirstClickListener.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollSecondClickListener implements android.view.View.OnClickListener {
	final CardsPollMedia media;

	PollSecondClickListener(CardsPollMedia cardsPollMedia) {
		media = cardsPollMedia;
	}

	@Override
	public void onClick(View view) {
		media.voteLeft();
	}
}
