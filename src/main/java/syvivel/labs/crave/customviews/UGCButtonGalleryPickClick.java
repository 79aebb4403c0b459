package syvivel.labs.crave.customviews;

import android.view.View;

/**
 * Unlike UGCButtonGalleryClick this calls onVideoSourceSelected; it does nothing without a listener.
 */
class UGCButtonGalleryPickClick implements View.OnClickListener{
    
    final UGCButton button;
    
    UGCButtonGalleryPickClick(UGCButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onVideoSourceSelected(PickerSource.GALLERY);  
        }
    }

}
