package syvivel.labs.crave.customviews;

import android.view.View;

/**
 * Unlike UGCButtonCameraClick this calls onVideoSourceSelected; it does nothing without a listener.
 */
class UGCButtonCameraPickClick implements View.OnClickListener {
    
    final UGCButton button;
    
    UGCButtonCameraPickClick(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onVideoSourceSelected(PickerSource.CAMERA);
        }
    }

}
