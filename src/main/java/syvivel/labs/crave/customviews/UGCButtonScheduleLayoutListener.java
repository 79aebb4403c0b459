/*
 * One-shot layout listener that removes itself on the first layout pass, then animates the
 * schedule button from the schedule drawable to the go-live drawable, passing 0 as the third.
 */
package syvivel.labs.crave.customviews;

import android.view.ViewTreeObserver;

import com.splay.jockiboijonna.R;

class UGCButtonScheduleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final UGCButton button;
    
    UGCButtonScheduleLayoutListener(UGCButton button) {
        this.button = button;
    }
    
    @Override
    public void onGlobalLayout() {
        button.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        button.animateTransition(
                button.scheduleButton, 
                R.drawable.upload_content_button_schedule, 
                R.drawable.upload_content_button_go_live, 
                0);
    }

}
