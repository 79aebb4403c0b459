package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Close listener for user activity.
 */
class UserCloseListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    final UserActivity activity;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     */
    UserCloseListener(UserActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
