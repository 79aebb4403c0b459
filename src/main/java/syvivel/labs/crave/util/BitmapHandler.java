/*
 * Shrinks and reorients an image file: compressImage decodes it subsampled toward 800x600, works
 * out a target size that keeps the aspect ratio, and passes that size to scaleAndSave.
 * scaleAndSave decodes again at the target size, scales down further if needed, applies the EXIF
 * rotation and writes a JPEG into a TMMFOLDER directory on external storage, named from a static
 * counter. The result is the new file, the original file when nothing had to change, or null on
 * failure.
 */
package syvivel.labs.crave.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHandler {
    /**
     * Incremented before each save, so the first file is tmp_img_2.jpg; it restarts with each
     * process, so names from earlier runs are reused and those files overwritten.
     */
    private static int fileCounter = 1;

    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 4000x3000 photo with an 800x600 request halves to 2000x1500; 1500 and 2000
        // pass the test, giving 2, then 750 and 1000 give 4, then 375 fails, so the result is 4
        // and the decode is 1000x750.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // Double the sample size while both halved dimensions stay
            // larger than the requested size.
            while ((heightRatio / inSampleSize) > reqHeight && (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap rotateBitmap(Bitmap sourceBitmap, int angle) {
        Bitmap rotatedBitmap;
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            // The source is recycled once rotated, so callers must use only the returned bitmap.
            sourceBitmap.recycle();
            sourceBitmap = rotatedBitmap;
        }
        return sourceBitmap;
    }

    private static Bitmap decodeSampledBitmap(File imgFile, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;

        Bitmap scaled = BitmapFactory.decodeFile(imgFile.getPath(),
                options);
        return scaled;
    }

    public static File compressImage(File imgFile) {
        File newFile = null;
        if (imgFile != null && imgFile.exists()) {
            int maxWidth = 800;
            int maxHeight = 600;
            Bitmap bitmap = decodeSampledBitmap(imgFile, maxWidth, maxHeight);
            if (bitmap == null) {
                return null;
            }
            double kWid = bitmap.getWidth();
            double kHt = bitmap.getHeight();
            if (kWid > maxWidth) {
                // Scales the height by the factor that brings the width to 800: a 1000x750 decode
                // gives k of 0.8 and a 800x600 target.
                double k = 1 - (kWid - maxWidth) / kWid;
                kHt *= k;
                kWid -= (kWid - maxWidth);
            }
            if (kHt > maxHeight) {
                // Same for height: a 600x900 decode gives k of two thirds, so a 400x600 target.
                double k = 1 - (kHt - maxHeight) / kHt;
                kWid = k * bitmap.getWidth();
                kHt -= (kHt - maxHeight);
            }
            String newPath = scaleAndSave(imgFile, (int) kWid, (int) kHt);
            if (!TextUtils.isEmpty(newPath)) {
                File newImgFile = new File(newPath);
                newFile = newImgFile;
            }
        }
        return newFile;
    }

    private static int readExifRotation(File file) {
        ExifInterface exif;
        int rotationAngle = 0;
        try {
            exif = new ExifInterface(file.getPath());
        } catch (IOException e) {
            Log.i("BitmapHandler", "Error:" + e);
            return rotationAngle;
        }
        // Only the three plain rotations map to an angle; any other orientation, including
        // mirrored ones, and an unreadable file give 0.
        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotationAngle = 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotationAngle = 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotationAngle = 270;
        }
        return rotationAngle;
    }

    private static String scaleAndSave(File file, int w, int h) {
        String imagePath = null;
        if (file != null) {
            String sourcePath = file.getPath();
            try {
                Bitmap bitmap = null, scaled;
                bitmap = BitmapResizer.decodeScaledBitmap(sourcePath, w, h,
                        ScaleMode.FIT);
                // Rotation is read from the source file's EXIF data, which the decoded bitmap does
                // not carry.
                int angle = readExifRotation(file);
                // A second scale runs only when the decode still exceeds the target; otherwise
                // scaled stays null.
                if (bitmap.getWidth() > w || bitmap.getHeight() > h) {
                    scaled = BitmapResizer.scaleBitmap(bitmap, w, h,
                            ScaleMode.FIT);
                } else {
                    scaled = null;
                }
                Bitmap rotated = null;
                // rotateBitmap recycles whichever bitmap it rotates, with the scaled one taking
                // precedence over the decode.
                if (scaled != null && angle != 0) {
                    rotated = rotateBitmap(scaled, angle);
                } else if (bitmap != null && angle != 0) {
                    rotated = rotateBitmap(bitmap, angle);
                } else if (scaled == null) {
                    // Nothing to scale or rotate: keep the original file
                    bitmap.recycle();
                    return sourcePath;
                }
                String dirPath = Environment.getExternalStorageDirectory().toString();
                File dir = new File(dirPath + "/TMMFOLDER");
                // If the directory is missing and cannot be created, nothing is written and null
                // is returned.
                if (dir.exists() || dir.mkdir()) {
                    fileCounter++;
                    String imgFileName = "tmp_img_" + fileCounter + ".jpg";

                    File destFile = new File(dir.getAbsolutePath(), imgFileName);
                    String destPath = destFile.getAbsolutePath();
                    FileOutputStream fos = new FileOutputStream(destFile);
                    try {
                        if (rotated != null) {
                            rotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            rotated.recycle();
                        } else if (scaled != null) {
                            scaled.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        }
                        if (scaled != null) {
                            scaled.recycle();
                        }
                        fos.flush();
                    } finally {
                        // Closing in finally releases the file even when compress throws; the
                        // outer catch then logs and the method returns null.
                        fos.close();
                    }
                    imagePath = destPath;
                }
            } catch (Exception e) {
                Log.e("BitmapHandler", "error:", e);
            }
        }
        return imagePath;
    }

}
