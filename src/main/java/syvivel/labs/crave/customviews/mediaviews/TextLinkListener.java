/*
 * Link-click handler for a text card. Each URL tapped in the text opens in WebViewActivity,
 * started from the card's own context with the intent that the activity builds.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Intent;

import syvivel.labs.crave.activities.WebViewActivity;
import syvivel.labs.crave.util.UrlClickMovementMethod;

class TextLinkListener extends UrlClickMovementMethod {
	final CardsTextMedia media;

	TextLinkListener(CardsTextMedia cardsTextMedia) {
		media = cardsTextMedia;
	}

	@Override
	public void onUrlClicked(String url) {
		Intent intent = WebViewActivity.newUrlIntent(media.getContext(), url);
		media.getContext().startActivity(intent);
	}
}
