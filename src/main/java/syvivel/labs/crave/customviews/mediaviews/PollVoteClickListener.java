/*
 * Click handler that calls the poll card's voteRight, like PollResultClickListener.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollVoteClickListener implements android.view.View.OnClickListener {
	final CardsPollMedia poll;

	PollVoteClickListener(CardsPollMedia cardsPollMedia) {
		poll = cardsPollMedia;
	}

	@Override
	public void onClick(View view) {
		poll.voteRight();
	}
}
