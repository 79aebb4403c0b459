/*
 * Animation listener that sets the button's buttons to VISIBLE once the show animation ends; start
 * and repeat are ignored, so nothing changes while it runs.
 */
package syvivel.labs.crave.customviews;

import android.view.View;
import android.view.animation.Animation;

class UGCButtonShowAnimationListener implements Animation.AnimationListener {
    
    final UGCButton button;
    
    UGCButtonShowAnimationListener(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {}
    
    @Override
    public void onAnimationRepeat(Animation animation) {}
    
    @Override
    public void onAnimationEnd(Animation animation) {
        button.setButtonsVisibility(View.VISIBLE);
    }
    
}
