package syvivel.labs.crave.customviews.mediaviews;

import syvivel.labs.crave.customviews.CountdownListener;
import syvivel.labs.crave.util.DateDifference;

class LiveEventListener implements CountdownListener {
	final CardsLiveMedia media;

	LiveEventListener(CardsLiveMedia cardsLiveMedia) {
		media = cardsLiveMedia;
	}

	@Override
	public void onTick(DateDifference dateDifference) {
	}

	@Override
	public void onAlert(DateDifference dateDifference) {
		// 0 is View.VISIBLE; from the alert on, tapping the image also triggers the action.
		media.joinButton.setVisibility(0);
		media.imageContainer.setOnClickListener(new LiveEventClickListener(this));
	}

	@Override
	public void onZero(DateDifference dateDifference) {
		media.countdownView.reset2();
		media.nowLayout.setVisibility(0);
		// 8 is View.GONE; the countdown stops and the now layout takes its place.
		media.timeUntilLayout.setVisibility(8);
	}
}
