/*
 * Click handler that finishes the schedule activity when its close button is tapped.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class ScheduleCloseClickListener implements View.OnClickListener {
    final LiveScheduleActivity activity;

    ScheduleCloseClickListener(LiveScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
