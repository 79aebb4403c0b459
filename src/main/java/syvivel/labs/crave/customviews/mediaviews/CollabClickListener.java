/*
 * Turns a click into an onAction call on the collab card's counter listener, and does nothing
 * while that listener is unset.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class CollabClickListener implements View.OnClickListener {
	
	final CardsCollabMedia media;
	
	CollabClickListener(CardsCollabMedia parent){
		media = parent;
	}

	@Override
	public void onClick(View v) {
		if(media.collabsCounterListener != null){
			media.collabsCounterListener.onAction();
		}
	}

}
