package syvivel.labs.crave.customviews;

import android.view.View;

/**
 * Forwards a click to the listener's onLiveSelected; does nothing without a listener.
 */
class UGCButtonDismissClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonDismissClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onLiveSelected();
        }
    }
    
}
