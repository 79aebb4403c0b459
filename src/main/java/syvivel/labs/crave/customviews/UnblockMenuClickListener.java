/*
 * Click handler for the unblock entry of the profile menu. It dismisses the popup first and then
 * reports UNBLOCK, with the menu's profile, to the listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UnblockMenuClickListener implements View.OnClickListener {

    final ProfileMenuView menuView;

    UnblockMenuClickListener(ProfileMenuView menuView) {

        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {

        menuView.getPopupMenu().dismiss();
        menuView.listener.onMenuAction(ProfileMenuAction.UNBLOCK, menuView.profile);
    }
}
