package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Listener for button clicks.
 */
class PostViewActionClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final PostViewActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    PostViewActionClickListener(PostViewActivity parent) {
        activity = parent;
    }

    /**
     * Each click asks the activity to load more comments.
     */
    @Override
    public void onClick(View v) {
        activity.loadMoreComments();
    }
}
