package syvivel.labs.crave.activities.uploadcontent;

import android.view.MotionEvent;
import android.view.View;

class UploadVideoColabScrollTouchListener implements View.OnTouchListener {
    final UploadVideoColabActivity activity;

    UploadVideoColabScrollTouchListener(UploadVideoColabActivity owner){
        activity = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Disable the scollview
            activity.scrollView.setScrollingEnabled(false);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Re-enable the scrollview
            activity.scrollView.setScrollingEnabled(true);
        }
        // Returning false leaves the touch unconsumed; only scrolling is paused from down to up or cancel.
        return false;
    }
}
