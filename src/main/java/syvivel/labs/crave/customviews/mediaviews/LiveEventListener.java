package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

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
		// From the alert on, tapping the image also triggers the action.
		media.joinButton.setVisibility(View.VISIBLE);
		media.imageContainer.setOnClickListener(new LiveEventClickListener(this));
	}

	@Override
	public void onZero(DateDifference dateDifference) {
		media.countdownView.reset();
		media.nowLayout.setVisibility(View.VISIBLE);
		// The countdown stops and the now layout takes its place.
		media.timeUntilLayout.setVisibility(View.GONE);
	}
}
