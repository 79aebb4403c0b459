package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Button click listener for {@link syvivel.labs.crave.activities.CommentsActivity}.
 */
class CommentsButtonListener implements View.OnClickListener {

    private final CommentsActivity activity;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     */
    CommentsButtonListener(CommentsActivity parent) {
        activity = parent;
    }

    /**
     * Every click forwards to the activity's onShareClicked.
     */
    @Override public void onClick(View v) {
        activity.onShareClicked();
    }
}
