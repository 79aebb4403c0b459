/*
 * Progress listener that writes each reported value with a percent sign into the poll card's left
 * percentage label. For example, 42 shows "42%".
 */
package syvivel.labs.crave.customviews.mediaviews;

import syvivel.labs.crave.customviews.ProgressListener;

class PollFirstPercentListener implements ProgressListener {
	final CardsPollMedia media;

	PollFirstPercentListener(CardsPollMedia cardsPollMedia) {
		media = cardsPollMedia;
	}

	@Override
	public void onProgress(int votesTotal) {
		media.leftPercentageText.setText(votesTotal + "%");
	}
}
