/*
 * Builds the first crop highlight for the loaded image: a centred rectangle whose size is four
 * fifths of the image's shorter side, narrowed to the requested aspect ratio and added to the crop
 * view.
 */
package syvivel.labs.crave.activities;

import android.graphics.Rect;
import android.graphics.RectF;

class CropRectUpdater {
    final CropImageActivity activity;

    CropRectUpdater(CropImageActivity activity) {
        this.activity = activity;
    }

    final void updateCropRect() {
        // When imageInfo is null, nothing is added.
        if (this.activity.imageInfo != null) {
            com.soundcloud.android.crop.HighlightView cropExtras = new com.soundcloud.android.crop.HighlightView(activity.cropView);
            int imageWidth = this.activity.imageInfo.getWidth();
            int imageHeight = this.activity.imageInfo.getHeight();
            Rect imageRect = new Rect(0, 0, imageWidth, imageHeight);
            // Example: a 1000 by 600 image with aspect 16:9 gives cropWidth 480 and cropHeight
            // 9*480/16 = 270, with offsets 260 and 165, so the rectangle runs from 260,165 to
            // 740,435.
            int cropWidth = (Math.min(imageWidth, imageHeight) * 4) / 5;
            int cropHeight = cropWidth;
            // If either aspect value is zero, the crop stays square and the last setup argument
            // turns aspect locking off.
            if (this.activity.aspectX == 0 || this.activity.aspectY == 0) {
            } else if (this.activity.aspectX > this.activity.aspectY) {
                cropHeight = (this.activity.aspectY * cropWidth) / this.activity.aspectX;
            } else {
                cropWidth = (this.activity.aspectX * cropHeight) / this.activity.aspectY;
            }
            int shadowLeft = (imageWidth - cropWidth) / 2;
            int shadowTop = (imageHeight - cropHeight) / 2;
            cropExtras.setup(activity.cropView.getUnrotatedMatrix(), imageRect, new RectF((float) shadowLeft, (float) shadowTop, (float) (shadowLeft + cropWidth), (float) (shadowTop + cropHeight)), this.activity.aspectX != 0 && this.activity.aspectY != 0);
            activity.cropView.addItem(cropExtras);
        }
    }

    /**
     * Posts the update to rootView so that it runs on that view's thread.
     */
    public void scheduleUpdate() {
        this.activity.rootView.post(new CropUpdateRunnable(this));
    }
}
