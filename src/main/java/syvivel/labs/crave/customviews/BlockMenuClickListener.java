/*
 * Click handler for a profile menu entry. It dismisses the popup and then reports a BLOCK action
 * for the menu's profile to the menu listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class BlockMenuClickListener implements View.OnClickListener {

    final ProfileMenuView menuView;

    BlockMenuClickListener(ProfileMenuView menuView) {

        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {

        menuView.getPopupMenu().dismiss();
        menuView.listener.onMenuAction(ProfileMenuAction.BLOCK, menuView.profile);
    }
}
