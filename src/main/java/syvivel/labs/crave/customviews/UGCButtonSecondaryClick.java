package syvivel.labs.crave.customviews;

import android.view.View;

/**
 * Forwards a click to the listener's onShareClicked; does nothing without a listener.
 */
class UGCButtonSecondaryClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonSecondaryClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onShareClicked();
        }
    }
    
}
