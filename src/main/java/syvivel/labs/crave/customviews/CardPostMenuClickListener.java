/*
 * Click handler that dismisses the menu's popup first, then sends the COLAB action with the menu's
 * stream entity to its listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardPostMenuClickListener implements View.OnClickListener {
    
    final CardPostMenuView menu;
    
    CardPostMenuClickListener(CardPostMenuView menu) {
        this.menu = menu;
    }
    
    @Override
    public void onClick(View v) {
        menu.getPopupMenu().dismiss();
        menu.listener.onMenuAction(MenuAction.COLAB, menu.streamEntity);
    }

}
