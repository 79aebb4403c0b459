package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Listener for close clicks.
 */
class PostViewCloseClickListener implements View.OnClickListener {

    /**
     * Parent activity.
     */
    final PostViewActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    PostViewCloseClickListener(PostViewActivity parent) {
        activity = parent;
    }

    /**
     * Closes the post screen.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
