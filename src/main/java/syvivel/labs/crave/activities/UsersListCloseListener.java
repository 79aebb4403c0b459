package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Close listener for users list activity.
 */
class UsersListCloseListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    final UsersListActivity activity;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     */
    UsersListCloseListener(UsersListActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
