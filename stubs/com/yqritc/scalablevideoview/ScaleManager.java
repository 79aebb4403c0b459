// Stand-in for Android-ScalableVideoView's ScaleManager (not served): the TextureView transform for each ScalableType.
package com.yqritc.scalablevideoview;

import android.graphics.Matrix;

public class ScaleManager {
    private final Size viewSize;
    private final Size videoSize;

    public ScaleManager(Size viewSize, Size videoSize) {
        this.viewSize = viewSize;
        this.videoSize = videoSize;
    }

    /**
     * A TextureView stretches the video over the whole view; the matrix rescales it to the wanted
     * size around a pivot (0 = left/top, 1 = centre, 2 = right/bottom). NONE gives null: no transform.
     */
    public Matrix getScaleMatrix(ScalableType type) {
        float vw = viewSize.getWidth(), vh = viewSize.getHeight();
        float w = videoSize.getWidth(), h = videoSize.getHeight();
        float fit = Math.min(vw / w, vh / h);
        float crop = Math.max(vw / w, vh / h);
        switch (type) {
            case FIT_XY: return scale(vw, vh, 1f, 1f, 0);
            case FIT_START: return scale(vw, vh, w * fit / vw, h * fit / vh, 0);
            case FIT_CENTER: return scale(vw, vh, w * fit / vw, h * fit / vh, 4);
            case FIT_END: return scale(vw, vh, w * fit / vw, h * fit / vh, 8);
            case START_INSIDE: case CENTER_INSIDE: case END_INSIDE:
                float inside = Math.min(1f, fit);
                return scale(vw, vh, w * inside / vw, h * inside / vh, (type.ordinal() - ScalableType.START_INSIDE.ordinal()) * 4);
            case NONE: return null;
            default:
                int i = type.ordinal();
                boolean cropped = i >= ScalableType.LEFT_TOP_CROP.ordinal();
                float s = cropped ? crop : 1f;
                return scale(vw, vh, w * s / vw, h * s / vh, i - (cropped ? ScalableType.LEFT_TOP_CROP : ScalableType.LEFT_TOP).ordinal());
        }
    }

    /** pivot = column * 3 + row of a 3x3 grid, columns left/centre/right, rows top/centre/bottom. */
    private static Matrix scale(float vw, float vh, float sx, float sy, int pivot) {
        Matrix m = new Matrix();
        m.setScale(sx, sy, vw * (pivot / 3) / 2f, vh * (pivot % 3) / 2f);
        return m;
    }
}
