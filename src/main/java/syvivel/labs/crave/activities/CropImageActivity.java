package syvivel.labs.crave.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.soundcloud.android.crop.HighlightView;
import com.soundcloud.android.crop.RotateBitmap;
import com.splay.jockiboijonna.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import syvivel.labs.crave.customviews.CropImageView;

/**
 * Crops the image in the intent data to the rectangle the user frames (kept at the "aspect_x" to
 * "aspect_y" ratio when both are given) and writes it as JPEG to the file of the EXTRA_OUTPUT Uri. The
 * result is RESULT_OK with that Uri, or 404 with the Throwable under "error".
 */
public class CropImageActivity extends BaseCraveActivity {
    CropImageView cropView;
    View rootView;
    /**
     * The bitmap being cropped; the crop rectangle is in its pixels.
     */
    Bitmap imageInfo;
    int aspectX;
    int aspectY;
    HighlightView selectedHighlight;
    private Uri output;
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        rootView = findViewById(R.id.cropRoot);
        cropView = (CropImageView) findViewById(R.id.cropImage);
        cropView.activity = this;
        cropView.setRecycler(new CropBitmapRecycler(this));
        findViewById(R.id.btnDone).setOnClickListener(new CropDoneClickListener(this));
        findViewById(R.id.btnCancel).setOnClickListener(new CropCancelClickListener(this));

        Intent intent = getIntent();
        aspectX = intent.getIntExtra("aspect_x", 0);
        aspectY = intent.getIntExtra("aspect_y", 0);
        output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
            imageInfo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        if (imageInfo == null) {
            finishWithError(new IllegalArgumentException("Not an image: " + intent.getData()));
            return;
        }
        cropView.setImageRotateBitmapResetBase(new RotateBitmap(imageInfo, 0), true);
        new Thread(new CropInitRunnable(this)).start();
    }

    /**
     * Touches on the crop view are refused while this is true.
     */
    public boolean isSaving() {
        return saving;
    }

    final void saveCrop() {
        if (selectedHighlight == null || saving) {
            return;
        }
        saving = true;
        Rect rect = new Rect();
        selectedHighlight.cropRect.round(rect);
        rect.intersect(0, 0, imageInfo.getWidth(), imageInfo.getHeight());
        rootView.post(new CropBitmapApplyRunnable(this,
                Bitmap.createBitmap(imageInfo, rect.left, rect.top, rect.width(), rect.height())));
    }

    /**
     * Shows the cropped image in place of the frame, then writes it off the main thread.
     */
    final void setCroppedBitmap(final Bitmap bitmap) {
        cropView.items.clear();
        cropView.setImageRotateBitmapResetBase(new RotateBitmap(bitmap, 0), true);
        new Thread(() -> {
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
            } catch (Exception e) {
                setResult(404, new Intent().putExtra("error", e));
            }
            rootView.post(new CropBitmapRecycleRunnable(this, bitmap));
            finish();
        }).start();
    }

    private void finishWithError(Throwable error) {
        setResult(404, new Intent().putExtra("error", error));
        finish();
    }
}
