/*
 * Flips the like state of the activity's entity on each click and swaps the likes icon between its
 * selected and plain drawables. After liking it reloads the stream details, and after unliking it
 * reloads the stream status.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

import com.splay.jockiboijonna.R;

class LikeToggleListener implements View.OnClickListener {
    final LiveBroadcasterActivity activity;

    LikeToggleListener(final LiveBroadcasterActivity broadcasterActivity) {
        this.activity = broadcasterActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.entity.isLikedByUser()) {
            activity.entity.setLikedByUser(true);
            activity.likesButton.setImageResource(R.drawable.live_view_likes_indicator_selected);
            activity.loadStreamDetails();
        } else {
            activity.entity.setLikedByUser(false);
            activity.likesButton.setImageResource(R.drawable.live_view_likes_indicator);
            activity.loadStreamStatus();
        }
    }
}
