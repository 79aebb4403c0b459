package syvivel.labs.crave.customviews.mediaviews;

import syvivel.labs.crave.customviews.PercentChangeListener;

class PollSecondPercentListener implements PercentChangeListener {
	final CardsPollMedia media;

	PollSecondPercentListener(CardsPollMedia cardsPollMedia) {
		media = cardsPollMedia;
	}

	@Override
	public void onPercentChanged(int votesTotal) {
		// The value gets a percent sign on the right label, e.g. 42 becomes "42%".
		media.rightPercentageText.setText(votesTotal + "%");
	}
}
