/*
 * Click handler that forwards a tap to the text card's textClickListener when one is set. With
 * none set, the tap does nothing.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class TextClickListener implements android.view.View.OnClickListener {
	final CardsTextMedia textLink;

	TextClickListener(CardsTextMedia cardsTextMedia) {
		textLink = cardsTextMedia;
	}

	@Override
	public void onClick(View view) {
		if (textLink.textClickListener != null)
			textLink.textClickListener.onAction();
	}
}
