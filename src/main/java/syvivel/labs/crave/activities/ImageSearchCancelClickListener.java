package syvivel.labs.crave.activities;

import android.view.View;

class ImageSearchCancelClickListener implements View.OnClickListener {
    final ImageSearchActivity activity;

    ImageSearchCancelClickListener(ImageSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 0 is the value of RESULT_CANCELED, so the caller gets no image.
     */
    public void onClick(View view) {
        activity.setResult(0);
        activity.finish();
    }
}
