/*
 * One-shot layout listener: on the first layout pass it removes itself and then animates the
 * camera button through the gallery and use-camera drawables, with 0 as the third. Removing it
 * first keeps later layouts from restarting the animation.
 */
package syvivel.labs.crave.customviews;

import android.view.ViewTreeObserver;

import com.splay.jockiboijonna.R;

class UGCButtonGalleryCameraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final UGCButton button;
    
    UGCButtonGalleryCameraLayoutListener(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onGlobalLayout() {
        button.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        button.animateTransition(
                button.cameraButton, 
                R.drawable.upload_content_button_gallery, 
                R.drawable.upload_content_button_use_camera, 
                0);
    }

}
