/*
 * Animator listener that makes the button's buttons visible again after the base end handling
 * hides the first view and clears the animating flag; no second view is given.
 */
package syvivel.labs.crave.customviews;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

class UGCButtonFadeAnimatorListener extends UGCButtonAnimatorListener {
    
    final UGCButton button;
    
    public UGCButtonFadeAnimatorListener(UGCButton button, View firstView) {
        super(button, firstView, null);
        this.button = button;
    }
    
    @SuppressLint("NewApi")
	@Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        button.setButtonsVisibility(View.VISIBLE);        
    }
    
}
