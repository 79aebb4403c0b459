/*
 * Click handler that forwards a tap to the live card's liveMediaListener when one is set.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class LiveMediaClickListener implements android.view.View.OnClickListener {
	final CardsLiveMedia media;

	LiveMediaClickListener(CardsLiveMedia cardsLiveMedia) {
		media = cardsLiveMedia;
	}

	@Override
	public void onClick(View view) {
		// The listener is read at tap time, so one set later still fires. A null listener makes
		// the tap a no-op.
		if (media.liveMediaListener != null)
			media.liveMediaListener.onAction();
	}
}
