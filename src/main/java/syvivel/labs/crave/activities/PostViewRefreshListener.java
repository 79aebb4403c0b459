/*
 * Swipe-to-refresh handler for the post view that clears the comment list and asks the comment
 * controller to reload the current stream.
 */
package syvivel.labs.crave.activities;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;

/**
 * Listener for refresh actions.
 */
class PostViewRefreshListener implements OnRefreshListener {

    /**
     * Parent activity.
     */
    final PostViewActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    PostViewRefreshListener(PostViewActivity parent) {
        activity = parent;
    }

    @Override
    public void onRefresh() {
        // Nothing happens before the adapter exists or while streamId is null or empty, since
        // there is no stream to reload.
        if (activity.commentAdapter != null
                && !TextUtils.isEmpty(activity.streamId)) {
            activity.commentAdapter.clear();
            activity.commentController.refresh(activity.streamId);
        }
    }
}
