/*
 * Click handler that reports a search selection and then resets the button's state; with no
 * listener, neither step runs.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonCompleteClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonCompleteClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onSearchSelected();
            button.resetState();
        }
    }
    
}
