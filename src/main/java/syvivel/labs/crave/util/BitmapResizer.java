/*
 * Static helpers that shrink images to a target box in two modes: FIT keeps the whole picture
 * inside the box, and CROP fills the box and trims the excess equally from both sides.
 * decodeScaledBitmap first reads only a file's bounds, then decodes at an integer sample size from
 * calculateSampleSize. scaleBitmap draws the rectangle from getSourceRect into the one from
 * getDestRect on a new ARGB_8888 bitmap.
 */
package syvivel.labs.crave.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapResizer
{
    /**
     * Divides along the side that limits the result: in FIT the side that overshoots the target
     * ratio, in CROP the other side, so the decode stays at least box-sized where it matters.
     * Example: 4000x2000 into 1000x1000 has ratio 2.0 > 1.0, so FIT gives 4000/1000 = 4 and CROP
     * gives 2000/1000 = 2. Integer division truncates, and an image smaller than the box gives 0,
     * which BitmapFactory treats as 1.
     */
    public static int calculateSampleSize(int inWidth, int inHeight, int outWidth, int outHeight,
                                          ScaleMode scaleMode)
    {
        int sampleSize;
        float inputRatio = (float) inWidth / (float) inHeight;
        float outputRatio = (float) outWidth / (float) outHeight;

        if (scaleMode == ScaleMode.FIT)
        {
            if (inputRatio > outputRatio)
            {
                sampleSize = inWidth / outWidth;
            }
            else
            {
                sampleSize = inHeight / outHeight;
            }
        }
        else
        {
            if (inputRatio > outputRatio)
            {
                sampleSize = inHeight / outHeight;
            }
            else
            {
                sampleSize = inWidth / outWidth;
            }
        }

        return sampleSize;
    }

    public static Bitmap scaleBitmap(Bitmap inputBitmap, int outWidth, int outHeight, ScaleMode scaleMode)
    {
        Rect srcRect = getSourceRect(inputBitmap.getWidth(), inputBitmap.getHeight(),
                                     outWidth, outHeight, scaleMode);
        Rect destRect = getDestRect(inputBitmap.getWidth(), inputBitmap.getHeight(),
                                    outWidth, outHeight, scaleMode);

        // The output size comes from destRect, so in FIT mode it can be smaller than the box on
        // one side.
        Bitmap outputBitmap = Bitmap.createBitmap(destRect.width(), destRect.height(),
                                                  Bitmap.Config.ARGB_8888);
        Canvas scaleCanvas = new Canvas(outputBitmap);
        // FILTER_BITMAP_FLAG makes the downscale filter pixels bilinearly instead of picking the
        // nearest one.
        scaleCanvas.drawBitmap(inputBitmap, srcRect, destRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        return outputBitmap;
    }

    public static Bitmap decodeScaledBitmap(String imagePath, int outWidth, int outHeight, ScaleMode scaleMode)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag decodeFile returns no pixels and only fills outWidth and outHeight, so
        // the size is known before memory is spent on the full decode.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        // Must be reset before the second decodeFile, or that call would again return bounds only.
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, outWidth, outHeight, scaleMode);

        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * In CROP mode returns the centred part of the input that has the target's aspect ratio; in
     * FIT mode returns the whole input. Example: 4000x2000 into 1000x1000 has imageRatio 2.0 >
     * 1.0, so width = 2000, xPos = 1000, and the rect spans x 1000 to 3000 over the full height.
     */
    public static Rect getSourceRect(int inWidth, int inHeight, int outWidth, int outHeight,
                                     ScaleMode scaleMode)
    {
        Rect rect;

        if (scaleMode == ScaleMode.CROP)
        {
            float targetRatio = (float) outWidth / (float) outHeight;
            float imageRatio = (float) inWidth / (float) inHeight;

            if (imageRatio > targetRatio)
            {
                int width = (int) (inHeight * targetRatio);
                int xPos = (inWidth - width) / 2;
                rect = new Rect(xPos, 0, xPos + width, inHeight);
            }
            else
            {
                int height = (int) (inWidth / targetRatio);
                int yPos = (inHeight - height) / 2;
                rect = new Rect(0, yPos, inWidth, yPos + height);
            }
        }
        else
        {
            rect = new Rect(0, 0, inWidth, inHeight);
        }

        return rect;
    }

    /**
     * In FIT mode shrinks one side of the box so the input ratio is kept while the other side
     * touches the box. Otherwise it returns the full box, because the CROP source rect already has
     * the box's ratio. Example: 4000x2000 into 1000x1000 has ratio 2.0 > 1.0, giving 1000x500.
     */
    public static Rect getDestRect(int inWidth, int inHeight, int outWidth, int outHeight,
                                   ScaleMode scaleMode)
    {
        Rect rect;

        if (scaleMode == ScaleMode.FIT)
        {
            float imageRatio = (float) inWidth / (float) inHeight;
            float targetRatio = (float) outWidth / (float) outHeight;

            if (imageRatio > targetRatio)
            {
                rect =  new Rect(0, 0, outWidth, (int)(outWidth / imageRatio));
            }
            else
            {
                rect = new Rect(0, 0, (int)(outHeight * imageRatio), outHeight);
            }
        }
        else
        {
            rect = new Rect(0, 0, outWidth, outHeight);
        }

        return rect;
    }
}
