package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Click listener for attaching media.
 */
class PostViewPickClickListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    PostViewActivity activity;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     */
    PostViewPickClickListener(PostViewActivity parent) {
        activity = parent;
    }

    /**
     * A new callback is built per click. The picker is launched from it, not from here.
     */
    @Override public void onClick(View v) {
        activity.requestPermissions(new PostViewPickResultCallback(this));
    }
}
