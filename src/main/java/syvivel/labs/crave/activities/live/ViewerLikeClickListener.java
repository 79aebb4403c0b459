/*
 * Like button handler that flips the entity's liked flag and icon at once, before any reply, then
 * sends the matching request; the callbacks undo the change if the request fails.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

import com.splay.jockiboijonna.R;

class ViewerLikeClickListener implements View.OnClickListener {

    final LiveViewerActivity activity;

    ViewerLikeClickListener(LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.entity.isLikedByUser()) {
            activity.entity.setLikedByUser(true);
            activity.likeButton.setImageResource(R.drawable.general_post_button_like_selected);
            // A not-yet-liked entity goes through sendUnlike, which sends a ContentLikeRequest.
            activity.sendUnlike();
        }
        else {
            activity.entity.setLikedByUser(false);
            activity.likeButton.setImageResource(R.drawable.general_post_button_like);
            activity.sendLike();
        }
    }
}
