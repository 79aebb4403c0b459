package syvivel.labs.crave.customviews.mediaviews;

class LinkImageCallback implements com.squareup.a.m {
    final CardsLinkMedia media;

    LinkImageCallback(CardsLinkMedia cardsLinkMedia) {
        media = cardsLinkMedia;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // 0 is View.VISIBLE; a() leaves the error layout untouched.
        media.errorLayout.setVisibility(0);
    }
}
