/*
 * Click handler that ignores clicks while an animation runs; otherwise it collapses a visible menu
 * or performs a click on the main button.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonMainClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonMainClick(UGCButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (!button.animating) {
            if (button.container.getVisibility() == View.VISIBLE) {
                button.collapseMenu();
            } else {
                button.mainButton.performClick();
            }
        }
    }
    
}
