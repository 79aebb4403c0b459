/*
 * Callbacks for link media: URL changes, the loaded CardsLinkMedia, text-visibility changes and
 * completion.
 */
package syvivel.labs.crave.listeners2;

import syvivel.labs.crave.customviews.mediaviews.CardsLinkMedia;

public interface LinkCallback {
    void onUrlChanged(String url);

    void onLinkLoaded(CardsLinkMedia linkMedia);

    void onVisibilityChanged(boolean isTextHidden);

    void onDone();
}
