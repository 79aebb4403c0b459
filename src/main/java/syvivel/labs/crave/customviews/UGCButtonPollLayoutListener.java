/*
 * One-shot layout listener that unregisters itself on the first layout pass, then animates the
 * poll button between the poll and quiz drawables, with 0 as the third.
 */
package syvivel.labs.crave.customviews;

import android.view.ViewTreeObserver;

import com.splay.jockiboijonna.R;

class UGCButtonPollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final UGCButton button;
    
    UGCButtonPollLayoutListener(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onGlobalLayout() {
        button.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        button.animateTransition(
                button.pollButton, 
                R.drawable.upload_content_button_poll, 
                R.drawable.upload_content_button_quiz, 
                0);
    }

}
