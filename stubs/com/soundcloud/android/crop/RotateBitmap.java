// Stand-in for android-crop's RotateBitmap (its classes are not public): a bitmap with its rotation in degrees.
package com.soundcloud.android.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation % 360;
    }

    /** Turns the bitmap about its centre and moves the result back to the origin. */
    public Matrix getRotateMatrix() {
        Matrix m = new Matrix();
        if (bitmap != null && rotation != 0) {
            m.preTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            m.postRotate(rotation);
            m.postTranslate(getWidth() / 2f, getHeight() / 2f);
        }
        return m;
    }

    public boolean isOrientationChanged() {
        return (rotation / 90) % 2 != 0;
    }

    public int getWidth() {
        return bitmap == null ? 0 : isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
    }
}
