/*
 * Acts as the crop view's recycler and frees each bitmap passed to it by calling recycle; the
 * stored activity is never used.
 */
package syvivel.labs.crave.activities;

import android.graphics.Bitmap;

class CropBitmapRecycler implements com.soundcloud.android.crop.ImageViewTouchBase.Recycler {
    final CropImageActivity activity;

    CropBitmapRecycler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }
}
