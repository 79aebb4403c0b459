/*
 * Click handler that casts a vote for the poll card's left option by calling voteLeft.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollFirstClickListener implements android.view.View.OnClickListener {
	final CardsPollMedia media;

	PollFirstClickListener(CardsPollMedia cardsPollMedia) {
		media = cardsPollMedia;
	}

	@Override
	public void onClick(View view) {
		media.voteLeft();
	}
}
