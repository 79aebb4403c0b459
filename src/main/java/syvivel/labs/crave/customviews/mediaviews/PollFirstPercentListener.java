package syvivel.labs.crave.customviews.mediaviews;

import syvivel.labs.crave.customviews.PercentChangeListener;

class PollFirstPercentListener implements PercentChangeListener {
	final CardsPollMedia media;

	PollFirstPercentListener(CardsPollMedia cardsPollMedia) {
		media = cardsPollMedia;
	}

	@Override
	public void onPercentChanged(int votesTotal) {
		// The value gets a percent sign on the left label, e.g. 42 becomes "42%".
		media.leftPercentageText.setText(votesTotal + "%");
	}
}
