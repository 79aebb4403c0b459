/*
 * Runs the crop rectangle setup, redraws the view, and when there is exactly one highlight, makes
 * it the selected and focused one.
 */
package syvivel.labs.crave.activities;

class CropUpdateRunnable implements Runnable {
    final CropRectUpdater updater;

    CropUpdateRunnable(CropRectUpdater updater) {
        this.updater = updater;
    }

    public void run() {
        this.updater.updateCropRect();
        this.updater.activity.cropView.invalidate();
        // With zero items, for example when no image info was present, no highlight is selected.
        if (this.updater.activity.cropView.items.size() == 1) {
            this.updater.activity.selectedHighlight = this.updater.activity.cropView.items.get(0);
            this.updater.activity.selectedHighlight.setFocus(true);
        }
    }
}
