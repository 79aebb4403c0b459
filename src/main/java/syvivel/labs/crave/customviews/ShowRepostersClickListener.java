/*
 * Asks the footer's listener for the reposters user list on tap.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

import syvivel.labs.crave.fragments.UserListType;

class ShowRepostersClickListener implements View.OnClickListener {
    final PostFooterView footer;
    
    ShowRepostersClickListener(PostFooterView footer) {
        this.footer = footer;
    }
    
    @Override
    public void onClick(View v) {
        // Requires a listener set through setFooterClickListener; a null listener throws
        // NullPointerException.
        footer.listener.onUserListRequested(UserListType.REPOSTERS);
    }
}
