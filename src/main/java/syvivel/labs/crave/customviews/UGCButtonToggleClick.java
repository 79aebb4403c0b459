/*
 * Click handler that hides the menu when its container is visible and otherwise shows it, toggling
 * on each click.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonToggleClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonToggleClick(UGCButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.container.getVisibility() == View.VISIBLE) {
            button.hideMenu();
        } else {
            button.showMenu();
        }
    }
    
}
