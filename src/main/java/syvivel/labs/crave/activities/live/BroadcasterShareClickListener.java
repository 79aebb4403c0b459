/*
 * Click handler that hands the broadcast entity's share link to Helpers.shareText, using the
 * broadcaster activity as the context.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

import syvivel.labs.crave.util.Helpers;

class BroadcasterShareClickListener implements View.OnClickListener {

    final LiveBroadcasterActivity activity;

    BroadcasterShareClickListener(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Helpers.shareText(activity, activity.entity.getShareLink());
    }
}
