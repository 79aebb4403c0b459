/*
 * Adapts a LiveViewFragment and a prebuilt content-details request into an EndCheckAction. Each
 * checkEnd sends that same request through the fragment's activity services and hands the reply to
 * a new EndCheckCallback.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.network.analytics.ContentDetailsRequest;

class EndCheckRequest implements EndCheckAction {
    final LiveViewFragment liveView;
    final ContentDetailsRequest checkRequest;

    EndCheckRequest(LiveViewFragment liveView, ContentDetailsRequest checkRequest) {
        this.liveView = liveView;
        this.checkRequest = checkRequest;
    }

    @Override
    public void checkEnd() {
        liveView.getActivityServices().sendRequest(checkRequest, new EndCheckCallback(this));
    }
}
