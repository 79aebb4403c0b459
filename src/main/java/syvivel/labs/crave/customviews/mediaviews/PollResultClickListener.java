/*
 * Click handler that casts a vote for the poll card's right option by calling voteRight on the
 * card.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollResultClickListener implements android.view.View.OnClickListener {
	final CardsPollMedia media;

	PollResultClickListener(CardsPollMedia cardsPollMedia) {
		media = cardsPollMedia;
	}

	@Override
	public void onClick(View view) {
		media.voteRight();
	}
}
