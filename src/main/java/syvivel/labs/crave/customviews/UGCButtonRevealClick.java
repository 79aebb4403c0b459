/*
 * Click handler that hides the menu when its container is visible and otherwise reveals it, so
 * each click toggles.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonRevealClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonRevealClick(UGCButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.container.getVisibility() == View.VISIBLE) {
            button.hideMenu();
        } else {
            button.revealMenu();
        }
    }
    
}
