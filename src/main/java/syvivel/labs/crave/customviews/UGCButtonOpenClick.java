/*
 * Click handler that opens the button's chooser on every click, with no listener check.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonOpenClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonOpenClick(UGCButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.openChooser();
    }
    
}
