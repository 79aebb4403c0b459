package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class LiveEventClickListener implements android.view.View.OnClickListener {
	final LiveEventListener liveEvents;

	LiveEventClickListener(LiveEventListener liveEventsListener) {
		liveEvents = liveEventsListener;
	}

	@Override
	public void onClick(View view) {
		// liveMediaListener is read at tap time, so a listener set after the alert still fires.
		if (liveEvents.media.liveMediaListener != null)
			liveEvents.media.liveMediaListener.onAction();
	}
}
