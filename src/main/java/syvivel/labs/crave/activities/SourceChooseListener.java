package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.PickerSource;

/**
 * Runs once the camera and storage permissions are granted; a denial changes nothing.
 */
class SourceChooseListener implements TimerListener {
    final MainActivity activity;
    final PickerSource source;

    SourceChooseListener(MainActivity activity, PickerSource source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onStart() {
        activity.openVideoPicker(source);
    }

    @Override
    public void onStop() {
    }
}
