package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Closes the image without a transition, as an unknown image does.
 */
class ImageViewBackClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewBackClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
