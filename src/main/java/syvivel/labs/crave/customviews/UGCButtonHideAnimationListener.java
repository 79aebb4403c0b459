/*
 * Animation listener that sets the button's buttons to GONE once the hide animation ends, so they
 * take no layout space afterwards; start and repeat are ignored.
 */
package syvivel.labs.crave.customviews;

import android.view.View;
import android.view.animation.Animation;

class UGCButtonHideAnimationListener implements Animation.AnimationListener {
    
    final UGCButton button;
    
    UGCButtonHideAnimationListener(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        button.setButtonsVisibility(View.GONE);
    }
    
}
