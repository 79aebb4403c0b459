/*
 * Animator listener that marks the UGC button as animating from start to end. At the end it hides
 * the first view and shows the second, each only if given. Cancel and repeat do nothing here.
 */
package syvivel.labs.crave.customviews;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

class UGCButtonAnimatorListener implements Animator.AnimatorListener {
    
    final UGCButton button;
    
    private View firstView;
    private View secondView;
    
    public UGCButtonAnimatorListener(UGCButton button, View firstView, View secondView) {
        this.button = button;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onAnimationCancel(Animator animation) {
        
    }

    @SuppressLint("NewApi")
    @Override
    public void onAnimationEnd(Animator animation) {
        if (firstView != null) {
            firstView.setVisibility(View.INVISIBLE);
        }
        if (secondView != null) {
            secondView.setVisibility(View.VISIBLE);
        }
        // Clearing the flag lets main clicks act again, since UGCButtonMainClick ignores clicks
        // while it is set.
        button.animating = false;
    }

    @SuppressLint("NewApi")
    @Override
    public void onAnimationRepeat(Animator animation) {
        
    }

    @SuppressLint("NewApi")
    @Override
    public void onAnimationStart(Animator animation) {
        button.animating = true;
    }
    
}
