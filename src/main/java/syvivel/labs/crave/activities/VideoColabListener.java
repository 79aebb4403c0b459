package syvivel.labs.crave.activities;

/**
 * Runs once the camera and storage permissions are granted; a denial changes nothing.
 */
class VideoColabListener implements TimerListener {
    final MainActivity activity;

    VideoColabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.startActivityForResult(VideoColabActivity.createIntent(activity, null), 2843);
    }

    @Override
    public void onStop() {
    }
}
