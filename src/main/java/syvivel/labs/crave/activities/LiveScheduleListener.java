package syvivel.labs.crave.activities;

import syvivel.labs.crave.activities.live.LiveScheduleActivity;

/**
 * Runs once the camera and storage permissions are granted; a denial changes nothing.
 */
class LiveScheduleListener implements TimerListener {
    final MainActivity activity;

    LiveScheduleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.startActivityForResult(LiveScheduleActivity.createIntent(activity), 2843);
    }

    @Override
    public void onStop() {
    }
}
