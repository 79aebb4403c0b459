/*
 * Save handler for a scheduled live event: it parses the chosen date and time strings and calls
 * onShareClicked only when both lie in the future.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class ScheduleSaveClickListener implements View.OnClickListener {
    final LiveScheduleActivity activity;

    ScheduleSaveClickListener(LiveScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isScheduled)
        {
            // Each field must hold a decimal integer; otherwise Integer.parseInt throws
            // NumberFormatException, which is not caught here.
            int year = Integer.parseInt(activity.year);
            int month = Integer.parseInt(activity.month);
            int day = Integer.parseInt(activity.day);
            int hours = Integer.parseInt(activity.hour);
            int minutes = Integer.parseInt(activity.minute);

            // month is 1-based, the check expects Calendar's 0-based month.
            boolean inFuture = LiveScheduleActivity.checkDateInFuture(activity, year, month - 1, day);
            if (inFuture)
            {
                // The time check runs only when the date check succeeds, so saving needs both to
                // pass.
                inFuture = LiveScheduleActivity.checkTimeInFuture(activity, hours, minutes);
            }

            if (inFuture)
            {
                activity.onShareClicked();
            }
        }
    }
}
