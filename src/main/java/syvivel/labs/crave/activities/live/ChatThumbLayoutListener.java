/*
 * One-shot layout listener that sets the chat thumb's height to half its parent's height once the
 * view tree has been laid out.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class ChatThumbLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LiveBaseActivity activity;

    ChatThumbLayoutListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run only once; otherwise it would run again on every
        // later layout pass, including the one its own height change requests.
        activity.chatThumb.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int parentHeight = ((View)activity.chatThumb.getParent()).getHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)activity.chatThumb.getLayoutParams();
        params.height = parentHeight / 2;
        activity.chatThumb.setLayoutParams(params);
    }
}
