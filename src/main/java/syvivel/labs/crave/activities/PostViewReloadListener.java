package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.TapCallback;

/**
 * Tap callback for {@link PostViewActivity}.
 */
class PostViewReloadListener implements TapCallback {

    /**
     * Post view activity.
     */
    final PostViewActivity activity;

    /**
     * Creator.
     * @param parent Post view activity.
     */
    PostViewReloadListener(PostViewActivity parent) {
        activity = parent;
    }

    /**
     * The stream id is read at tap time, so the reload uses the current stream.
     */
    @Override
    public void onTap() {
        activity.commentController.fetch(
                activity.streamId);
    }
}
