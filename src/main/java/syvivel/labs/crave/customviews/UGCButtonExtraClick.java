package syvivel.labs.crave.customviews;

import android.view.View;

/**
 * Forwards a click to the listener's onLinkUploadSelected; does nothing without a listener.
 */
class UGCButtonExtraClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonExtraClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onLinkUploadSelected();
        }
    }
    
}
