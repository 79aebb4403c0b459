/*
 * Passes the dismissal of the profile menu popup on to the menu's listener through
 * onMenuDismissed.
 */
package syvivel.labs.crave.customviews;

import android.widget.PopupWindow;

class ProfileMenuDismissListener implements PopupWindow.OnDismissListener {

    final ProfileMenuView menuView;

    ProfileMenuDismissListener(ProfileMenuView menuView) {

        this.menuView = menuView;
    }

    @Override
    public void onDismiss() {

        menuView.listener.onMenuDismissed();
    }
}
