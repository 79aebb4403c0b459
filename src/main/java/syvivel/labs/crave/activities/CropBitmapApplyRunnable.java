/*
 * Holds one bitmap for a crop activity so that setting it as the cropped bitmap can be queued and
 * run later as a Runnable.
 */
package syvivel.labs.crave.activities;

import android.graphics.Bitmap;

class CropBitmapApplyRunnable implements Runnable {
    final CropImageActivity activity;
    final Bitmap bitmap;

    CropBitmapApplyRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.setCroppedBitmap(bitmap);
    }
}
