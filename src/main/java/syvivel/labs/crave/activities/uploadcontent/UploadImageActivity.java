/*
 * Lets the user choose one image, previews a compressed copy of it, and hands the chosen file to
 * UploadPhotoService. The class fills in hooks of UploadActivityBase. pickVideoFromGallery and
 * onExtraSource start picker activities with request codes 10 and 50. handleResult turns a
 * returned intent, or the media handler's stored photo path, into imageFile and calls showImage.
 * onNoSource builds the upload from imageFile plus the text fields and the exclusive box, so
 * imageFile carries the pick over to the upload step.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;

import java.io.File;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.customviews.mediaviews.CardsImageMedia;
import syvivel.labs.crave.services.UploadPhotoService;
import syvivel.labs.crave.util.BitmapHandler;
import syvivel.labs.crave.util.Helpers;

/**
 * Allows the user to upload a photo by either taking a photo or choosing the photo from gallery.
 */
public class UploadImageActivity extends UploadActivityBase {

    private EditText postEditText;
    private EditText titleEditText;
    private TextView postButton;
    private RelativeLayout mediaContainer;
    private RelativeLayout changeImageButton;
    private LinearLayout exclusiveLine;
    private CheckBox exclusiveCheckBox;
    private View exclusiveLineDivider;

    /**
     * Holds the file as picked, not the compressed copy made in showImage; onNoSource uploads this
     * one. It is reassigned by each handled result.
     */
    private File imageFile;

    /**
     * Returns null for any source other than 1, 2 or 3, so callers must check the result. For
     * example, source 4 gives null, while 2 gives an intent carrying 2 under the "source" extra.
     */
    public static Intent createIntent(Context context, int source) {
        Intent intent = null;
        //only the known source types are accepted
        if (1 == source
            || 2 == source
            || 3 == source
            ) {
            intent = new Intent(context, UploadImageActivity.class);
            intent.putExtra("source", source);
        }
        return intent;
    }

    /**
     * Compresses the file with BitmapHandler and shows the copy as a single CardsImageMedia card.
     * If compression returns null, the whole activity finishes instead of showing an empty
     * preview.
     */
    private void showImage(File file) {

        //compress the picked image
        File compressedFile = BitmapHandler.compressImage(file);

        //compression failed
        if (null == compressedFile) {
            exitActivity();
            return;
        }

        //else show image
        mediaContainer.removeAllViews();
        // Dimensions are read from the compressed file, so the card is sized to the image it
        // displays. The container was emptied just before this, which keeps at most one card even
        // when a second pick arrives.
        final int[] imageSize = Helpers.getImageDimensions(compressedFile);
        final CardsImageMedia media = new CardsImageMedia(this);
        media.addLayout();
        // A fresh pick is shown with the exclusive, private and artist flags all off and with no
        // title.
        media.setExclusive(false);
        media.setPrivate(false);
        media.setArtistCommented(false);
        media.setArtistReposted(false);
        media.setArtistLiked(false);
        media.resizeImage(imageSize[0], imageSize[1]);
        media.setImageFile(compressedFile);
        media.setTitle(null);

        mediaContainer.addView(media);
    }

    final void exitActivity() {
        finish();
    }

    /**
     * The container is emptied before the switch, so a result that brings no file (null data or an
     * empty photo path) leaves no preview at all. An unknown request code finishes the activity.
     */
    @Override
    protected void handleResult(int requestCode, final Intent result) {

        //make sure objects are created before result returns
        if (null == getMediaHandler() || null == mediaContainer) {
            // Leaves the old preview untouched while the media handler or mediaContainer is still
            // null; mediaContainer is only assigned in onCreate.
            return;
        }

        //clear the previous preview
        mediaContainer.removeAllViews();

        switch (requestCode) {

            //photo from gallery
            case 10:
                if (null != result) {
                    imageFile = getMediaHandler().getFileFromResult(result);
                    showImage(imageFile);
                }
                break;

            case 30:
                // Codes 30 and 50 ignore the result intent and take the path the media handler has
                // stored; an empty path leaves the container empty.
                if (!TextUtils.isEmpty(getMediaHandler().getPhotoPath())) {
                    imageFile = new File(getMediaHandler().getPhotoPath());
                    showImage(imageFile);
                }
                break;

            //photo from search
            case 50:
                if (!TextUtils.isEmpty(getMediaHandler().getPhotoPath())) {
                    imageFile = new File(getMediaHandler().getPhotoPath());
                    showImage(imageFile);
                }
                break;

            default:
                exitActivity();
                break;
        }
    }

    @Override
    protected void startVideoCapture() {
        // Passes an UploadImageCallback bound to this activity to the base class's permission
        // request.
        requestPermissions(new UploadImageCallback(this));
    }

    @Override
    protected void pickVideoFromGallery() {
        final Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, 10);
    }

    @Override
    protected void onExtraSource() {
        // When the media handler cannot build a search intent, the activity finishes rather than
        // staying open with nothing to show.
        final Intent searchIntent = getMediaHandler().createImageSearchIntent();
        if (null != searchIntent) {
            startActivityForResult(searchIntent, 50);
        } else {
            exitActivity();
        }
    }

    @Override
    protected void onNoSource() {

        //upload로부터 이미지전송의 경우
        final Intent intent = UploadPhotoService.createIntent(this,
            imageFile,
            titleEditText.getText().toString(),
            postEditText.getText().toString(),
            exclusiveCheckBox.isChecked()
        );

        // On success the caller receives RESULT_OK before finish. When the service intent is null,
        // the activity finishes without setting a result.
        if (null != intent) {
            startService(intent);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            exitActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);

        mediaContainer = (RelativeLayout) findViewById(R.id.mediaUploadContainer);
        postEditText = (EditText) findViewById(R.id.editTextPost);
        titleEditText = (EditText) findViewById(R.id.editTextTitle);
        postButton = (TextView) findViewById(R.id.btnPost);
        // Click handling lives in separate listener classes that each receive this activity.
        postButton.setOnClickListener(new UploadImagePickListener(this));

        changeImageButton = (RelativeLayout) findViewById(R.id.changeImageButton);
        changeImageButton.setOnClickListener(new UploadImageClearListener(this));

        final ImageView back = (ImageView) findViewById(R.id.btnBack);
        back.setOnClickListener(new UploadImageCancelListener(this));

        exclusiveLine = (LinearLayout) findViewById(R.id.exclusive_line);
        exclusiveCheckBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
        exclusiveLineDivider = findViewById(R.id.exclusive_line_div);

        exclusiveCheckBox.setChecked(false);

        // When exclusive posts are not allowed, the exclusive row and its divider are hidden. The
        // box stays unchecked from the line above, so the upload sends false.
        if (!CraveApplication.isExclusiveAllowed()) {
            exclusiveLine.setVisibility(View.GONE);
            exclusiveLineDivider.setVisibility(View.GONE);
        }

        // The title field is always hidden here, so the user cannot edit the text onNoSource reads
        // from it. The divider is hidden again whichever branch the check above took.
        titleEditText.setVisibility(View.GONE);
        findViewById(R.id.exclusive_line_div).setVisibility(View.GONE);
    }
}
