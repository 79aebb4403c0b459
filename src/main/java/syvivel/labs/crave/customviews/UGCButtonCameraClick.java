/*
 * Click handler that reports CAMERA as the upload source to the button's listener, and does
 * nothing if no listener is set.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonCameraClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonCameraClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onUploadSourceSelected(PickerSource.CAMERA);
        }
    }

}
