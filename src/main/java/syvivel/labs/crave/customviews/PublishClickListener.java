/*
 * Click handler for the publish menu item: it dismisses the popup before reporting PUBLISH with
 * the menu view's entity.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class PublishClickListener implements View.OnClickListener {

    private final CardPostMenuView menuView;

    PublishClickListener(CardPostMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        menuView.getPopupMenu().dismiss();
        menuView.listener.onMenuAction(MenuAction.PUBLISH, menuView.streamEntity);
    }

}
