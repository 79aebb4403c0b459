/*
 * Picasso callback for a link card's image. It reacts only to failure, by making the card's error
 * layout visible, and never hides that layout.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class LinkImageCallback implements com.squareup.picasso.Callback {
    final CardsLinkMedia media;

    LinkImageCallback(CardsLinkMedia cardsLinkMedia) {
        media = cardsLinkMedia;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // onSuccess() leaves the error layout untouched.
        media.errorLayout.setVisibility(View.VISIBLE);
    }
}
