package syvivel.labs.crave.activities;

import android.support.v4.widget.bg;

/**
 * Listens for refresh callbacks on comments screen.
 */
class CommentsRefreshListener2 implements bg {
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
    public void a() {
        activity.comments.clear();
        activity.commentsLoader.refresh(activity.arguments.getId());
    }
}
