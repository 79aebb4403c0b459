package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.PickerSource;

/**
 * Runs once the camera and storage permissions are granted; a denial changes nothing.
 */
class SourcePickListener implements TimerListener {
    final MainActivity activity;
    final PickerSource source;

    SourcePickListener(MainActivity activity, PickerSource source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onStart() {
        activity.openImagePicker(source);
    }

    @Override
    public void onStop() {
    }
}
