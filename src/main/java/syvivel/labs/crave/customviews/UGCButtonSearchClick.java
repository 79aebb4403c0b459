/*
 * Click handler that reports SEARCH as the upload source to the listener; without a listener, the
 * click is ignored.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonSearchClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonSearchClick(UGCButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onUploadSourceSelected(PickerSource.SEARCH);
        }
    }

}
