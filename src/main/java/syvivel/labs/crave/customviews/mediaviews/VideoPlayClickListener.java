/*
 * Forwards play-button clicks on a video card to its video media click listener, and ignores them
 * while none is set.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
	
	final CardsVideoMedia media;
	
	VideoPlayClickListener(CardsVideoMedia parent){
		media = parent;
	}

	@Override
	public void onClick(View v) {
		if(media.videoMediaClickListener != null){
			media.videoMediaClickListener.onVideoMediaClicked();
		}
		
	}

}
