/*
 * Click handler that hides the menu when its container is visible and otherwise expands it, so
 * repeated clicks toggle.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonExpandClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonExpandClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.container.getVisibility() == View.VISIBLE) {
            button.hideMenu();
        } else {
            button.expandMenu();
        }
    }

}
