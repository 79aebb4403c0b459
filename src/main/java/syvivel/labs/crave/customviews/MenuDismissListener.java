/*
 * Popup dismiss handler that only tells the menu view's listener the menu closed, passing no
 * action or entity.
 */
package syvivel.labs.crave.customviews;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {
    private final CardPostMenuView menuView;

    MenuDismissListener(CardPostMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onDismiss() {
        menuView.listener.onMenuDismissed();
    }
}
