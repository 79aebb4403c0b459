/*
 * Click handler for the report menu item: it closes the popup, then reports REPORT with the menu's
 * entity.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class ReportClickListener implements View.OnClickListener {

    private final CardPostMenuView menuView;

    ReportClickListener(CardPostMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        menuView.getPopupMenu().dismiss();
        menuView.listener.onMenuAction(MenuAction.REPORT, menuView.streamEntity);
    }

}
