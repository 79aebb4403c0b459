package syvivel.labs.crave.customviews;

import android.view.View;

/**
 * Forwards a click to the listener's onImageSelected; does nothing without a listener.
 */
class UGCButtonOptionsClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonOptionsClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onImageSelected();
        }
    }

}
