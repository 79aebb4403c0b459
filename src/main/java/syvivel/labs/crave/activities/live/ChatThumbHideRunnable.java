/*
 * Delayed task that hides the chat thumb's handle image, unless the image is null or the user is
 * still dragging the thumb.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class ChatThumbHideRunnable implements Runnable {

    final LiveBaseActivity activity;

    ChatThumbHideRunnable(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.chatThumbImage != null && !activity.thumbDragging) {
            activity.chatThumbImage.setVisibility(View.INVISIBLE);
        }
    }
}
