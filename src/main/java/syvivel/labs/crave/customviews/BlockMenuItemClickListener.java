/*
 * When its item is clicked, it dismisses the profile menu popup and then passes BLOCK, with the
 * menu's current profile, to the menu listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class BlockMenuItemClickListener implements View.OnClickListener {

    final ProfileMenuView menuView;

    BlockMenuItemClickListener(ProfileMenuView menuView) {

        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {

        menuView.getPopupMenu().dismiss();
        menuView.listener.onMenuAction(ProfileMenuAction.BLOCK, menuView.profile);
    }
}
