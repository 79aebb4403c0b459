/*
 * Click handler that reports GALLERY as the upload source to the listener, and does nothing if no
 * listener is set.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UGCButtonGalleryClick implements View.OnClickListener{
    
    final UGCButton button;
    
    UGCButtonGalleryClick(UGCButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button.listener != null) {
            button.listener.onUploadSourceSelected(PickerSource.GALLERY);  
        }
    }

}
