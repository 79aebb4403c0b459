/*
 * Keeps the raw width and, if the target ratio is wider than the image's, lowers height to match
 * it, then caps height at maxHeight. Example: 1000x1000 with a 16:9 target gives 1000/1.778 = 562,
 * then 500 when maxHeight is 500.
 */
package syvivel.labs.crave.util;

public class ScaleCalculator
{
    public static Size2 computeScaledSize(int rawWidth, int rawHeight, int targetWidth, int targetHeight, int maxHeight)
    {
        int width = rawWidth;
        int height = rawHeight;
        float targetRatio = (float) targetWidth / (float) targetHeight;
        float imageRatio = (float) rawWidth / (float) rawHeight;
        
        if (targetRatio > imageRatio)
        {
            height = (int) (width / targetRatio);
        }

        if (height > maxHeight)
        {
            height = maxHeight;
        }

        return new Size2(width, height);
    }
}
