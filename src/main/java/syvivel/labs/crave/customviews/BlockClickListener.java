/*
 * Click handler for the block item of a card post menu: it closes the popup, then reports BLOCK
 * with the menu's entity.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class BlockClickListener implements View.OnClickListener {
    private final CardPostMenuView menuView;

    BlockClickListener(CardPostMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        menuView.getPopupMenu().dismiss();
        menuView.listener.onMenuAction(MenuAction.BLOCK, menuView.streamEntity);
    }

}
