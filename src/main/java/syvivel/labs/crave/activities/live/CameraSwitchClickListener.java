/*
 * Click handler that asks the broadcaster's broadcast fragment to change camera; broadcastFragment
 * must already be set when a tap arrives.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class CameraSwitchClickListener implements View.OnClickListener {
    final LiveBroadcasterActivity activity;

    CameraSwitchClickListener(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.broadcastFragment.changeCamera();
    }
}
