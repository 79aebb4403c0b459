/*
 * Click handler that reports VIEW with the menu's entity; unlike the other item handlers, it
 * leaves the popup open.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class ViewClickListener implements View.OnClickListener {

    private final CardPostMenuView menuView;

    ViewClickListener(CardPostMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        menuView.listener.onMenuAction(MenuAction.VIEW, menuView.streamEntity);
    }

}
