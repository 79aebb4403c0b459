package syvivel.labs.crave.customviews;

import android.view.View;

/**
 * Forwards a click to the listener's onPollSelected; does nothing without a listener.
 */
class UGCButtonMenuClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonMenuClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onPollSelected();
        }
    }

}
