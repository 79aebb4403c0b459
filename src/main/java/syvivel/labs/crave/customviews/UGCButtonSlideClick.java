/*
 * Click handler that hides the menu when its container is visible and otherwise slides it in, so
 * repeated clicks toggle.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonSlideClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonSlideClick(UGCButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.container.getVisibility() == View.VISIBLE) {
            button.hideMenu();
        } else {
            button.slideMenu();
        }
    }
    
}
