package syvivel.labs.crave.activities;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

/**
 * Listens for refresh callbacks on comments screen.
 */
class CommentsRefreshListener2 implements OnRefreshListener {
    /**
     * Parent activity.
     */
    final CommentsActivity activity;

    /**
     * Creator.
     *
     * @param owner Parent activity.
     */
    CommentsRefreshListener2(CommentsActivity owner) {
        activity = owner;
    }

    /**
     * Clears the shown comments before asking for a fresh load of the same id. Arguments must be
     * set.
     */
    @Override
    public void onRefresh() {
        activity.commentsAdapter.clear();
        activity.photoUploader.refresh(activity.entity.getEntityId());
    }
}
