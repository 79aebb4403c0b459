package syvivel.labs.crave.customviews;

import android.view.View;

/**
 * Forwards a click to the listener's onQuizSelected; does nothing without a listener.
 */
class UGCButtonAltClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonAltClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onQuizSelected();
        }
    }
    
}
