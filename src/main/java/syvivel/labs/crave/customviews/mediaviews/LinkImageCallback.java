package syvivel.labs.crave.customviews.mediaviews;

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
        // 0 is View.VISIBLE; onSuccess() leaves the error layout untouched.
        media.errorLayout.setVisibility(0);
    }
}
