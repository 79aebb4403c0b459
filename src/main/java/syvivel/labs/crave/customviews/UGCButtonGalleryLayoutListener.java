/*
 * One-shot layout listener that unregisters itself on the first layout pass and then animates the
 * gallery button through the gallery, use-camera and image-search drawables. Without the removal,
 * every later layout would run the transition again.
 */
package syvivel.labs.crave.customviews;

import android.view.ViewTreeObserver;

import com.splay.jockiboijonna.R;

class UGCButtonGalleryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final UGCButton button;
    
    UGCButtonGalleryLayoutListener(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onGlobalLayout() {
        button.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        button.animateTransition(
                button.galleryButton, 
                R.drawable.upload_content_button_gallery, 
                R.drawable.upload_content_button_use_camera, 
                R.drawable.upload_content_button_use_image_search);
    }

}
