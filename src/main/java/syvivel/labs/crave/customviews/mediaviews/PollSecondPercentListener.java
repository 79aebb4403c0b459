/*
 * Progress listener that writes each reported value with a percent sign into the poll card's right
 * percentage label. For example, 58 shows "58%".
 */
package syvivel.labs.crave.customviews.mediaviews;

import syvivel.labs.crave.customviews.ProgressListener;

class PollSecondPercentListener implements ProgressListener {
	final CardsPollMedia media;

	PollSecondPercentListener(CardsPollMedia cardsPollMedia) {
		media = cardsPollMedia;
	}

	@Override
	public void onProgress(int votesTotal) {
		media.rightPercentageText.setText(votesTotal + "%");
	}
}
