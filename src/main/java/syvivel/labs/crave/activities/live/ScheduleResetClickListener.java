/*
 * Click handler that reopens the date picker on the schedule activity so the date can be chosen
 * again.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class ScheduleResetClickListener implements View.OnClickListener {
    final LiveScheduleActivity activity;

    ScheduleResetClickListener(LiveScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDatePicker();
    }
}
