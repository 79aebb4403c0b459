package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Share click listener for {@link PostViewActivity}.
 */
class PostViewCommentsClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final PostViewActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    PostViewCommentsClickListener(PostViewActivity parent) {
        activity = parent;
    }

    /**
     * Despite the class name, a click calls onShareClicked.
     */
    @Override
    public void onClick(View v) {
        activity.onShareClicked();
    }
}
