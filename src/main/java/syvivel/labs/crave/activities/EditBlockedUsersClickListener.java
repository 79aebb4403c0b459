/*
 * Opens the blocked users list from the profile editor, with the fixed value "meta" and a null
 * last argument, and starts it only when UsersListActivity.createIntent returns a non-null intent.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

import syvivel.labs.crave.fragments.UserListType;

class EditBlockedUsersClickListener implements View.OnClickListener {
    final EditProfileActivity activity;

    EditBlockedUsersClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent blockedUsersIntent = UsersListActivity.createIntent(activity, "meta", UserListType.BLOCKED, null);
        if (blockedUsersIntent != null) {
            activity.startActivity(blockedUsersIntent);
        }
    }
}
