package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;

import java.io.IOException;

/**
 * Based on TouchImageView, will function as a croppable ImageView
 */
public class TouchCropImageView extends TouchImageView {

    /**
     * The view size from the first layout with positive dimensions while cropPending. This fixes
     * the crop frame.
     */
    private int cropHeight;
    private int cropWidth;
    private boolean cropPending = true;

    // Source and selected image
    private Bitmap bitmap;
    private Uri imageUri;

    public TouchCropImageView(Context context) {
        super(context);
    }

    public TouchCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void resetCrop() {
        // The next positive size change records a new crop size. Until then, onMeasure measures
        // normally.
        cropPending = true;
    }

    @Override
    protected void initialize(Context context) {
        // Do the base initialization
        super.initialize(context);

        // Override the zoom out and zoom in setting in TouchImageView
        zoomOutLimit = 100f;
        zoomInLimit = 8f;
    }

    public Bitmap getCroppedBitmap() {
        // Variables need to interact and compute the crop
        float[] f = new float[9];
        getImageMatrix().getValues(f);

        final float scaleX = f[Matrix.MSCALE_X];
        final float scaleY = f[Matrix.MSCALE_Y];
        final float transX = f[Matrix.MTRANS_X];
        final float transY = f[Matrix.MTRANS_Y];

        final Drawable d = getDrawable();
        final int origW = d.getIntrinsicWidth();
        final int origH = d.getIntrinsicHeight();

        final int actW = Math.round(origW * scaleX);
        final int actH = Math.round(origH * scaleY);

        float imageX = (float) getMeasuredWidth();
        float imageY = (float) getMeasuredHeight();

        float percX = imageX / origW;
        float percY = imageY / origH;

        float adjustX = scaleX / percX;
        float adjustY = scaleY / percY;

        // This reduces to view size / scale. Example: origW 1000, view 500, scaleX 1 gives percX
        // 0.5, adjustX 2, width 500. transX -200 gives an offset of 200.
        int adjustW = (int) (origW / adjustX);
        int adjustH = (int) (origH / adjustY);

        int adjustTransX = (int) -((transX / percX) / adjustX);
        int adjustTransY = (int) -((transY / percY) / adjustY);

        return Bitmap.createBitmap(bitmap, adjustTransX, adjustTransY, adjustW, adjustH);
    }

    public Uri getImageURI() {
        return imageUri;
    }

    /**
     * Once the crop size is known, keep the view measured at that fixed size.
     * @param widthMeasureSpec Proposed width
     * @param heightMeasureSpec Proposed height
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If we have the crop dimensions, use them
        if (cropHeight > 0 && cropWidth > 0 && !cropPending) {
            // Once the crop size is known, it overrides whatever size the parent proposes.
            setMeasuredDimension(cropWidth, cropHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Only the first positive size while pending is captured; later changes are ignored until
        // resetCrop.
        if (height > 0 && width > 0 && cropPending) {
            // Save the crop dims for crop size
            cropHeight = height;
            cropWidth = width;
            cropPending = false;
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Prevent an enclosing ScrollView from intercepting touch events on the image (the request
        // goes up through every parent)
        ViewParent v = this.getParent();
        // Requested on every event so that panning or zooming the image is not taken over as a
        // scroll.
        v.requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    // Generalized setter
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(this.bitmap);
    }

    // Generalized setter
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Decoded separately so the bitmap field used for cropping is set. setBitmap then replaces
        // the drawable.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    @Override
    public void setImageURI(Uri uri) {
        // The URI is stored when null or when loading succeeds. A failure is only logged and
        // leaves the previous bitmap and URI.
        if (uri == null) {
            imageUri = null;
        } else {
            // Grab the image and convert it to a bitmap
            try {
                setBitmap(MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri));
                imageUri = uri;
            } catch (IOException e) {
                Log.e("TouchCropImageView", "Error: " + e);
            }
        }
    }

}
