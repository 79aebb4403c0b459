/*
 * Clears the crop view first and then recycles the held bitmap, so the view is emptied before that
 * bitmap's memory is released.
 */
package syvivel.labs.crave.activities;

import android.graphics.Bitmap;

class CropBitmapRecycleRunnable implements Runnable {
    final CropImageActivity activity;
    final Bitmap bitmap;

    CropBitmapRecycleRunnable(CropImageActivity activity, Bitmap bitmap1) {
        this.activity = activity;
        this.bitmap = bitmap1;
    }

    public void run() {
        this.activity.cropView.clear();
        this.bitmap.recycle();
    }
}
