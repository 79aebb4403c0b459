/*
 * Edits and saves an existing video item named by the content_id and media_id extras. It prefills
 * the title from default_title, lets the user set a description, the exclusive flag and a
 * thumbnail, and sends all of it to EditVideoService with a publishNow flag. The thumbnail starts
 * as live_thumb.jpg from the public Pictures directory when that file exists, otherwise a bundled
 * drawable. A gallery pick with request code 10 replaces it through handleResult.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;

import java.io.File;

import syvivel.labs.crave.customviews.MediaUploadContainer;
import syvivel.labs.crave.services.EditVideoService;

public class UploadLiveActivity extends UploadActivityBase {

    private MediaUploadContainer mediaContainer;
    private EditText descriptionEditText;
    private EditText titleEditText;
    private TextView postButton;
    private RelativeLayout imageLayout;

    private CheckBox exclusiveCheckBox;

    /**
     * Stays null until onPostCreate finds live_thumb.jpg or a gallery pick yields a file; whatever
     * it holds is what saveVideo sends.
     */
    private File thumbnailFile;

    /**
     * Returns null only when both ids are empty. One non-empty id is enough: contentId "c" with a
     * null mediaId still yields an intent.
     */
    public static Intent createIntent(Context context, String contentId, String mediaId, String defaultTitle) {
        Intent intent = null;
        if (!TextUtils.isEmpty(contentId) || !TextUtils.isEmpty(mediaId)) {
            intent = new Intent(context, UploadLiveActivity.class);
            intent.putExtra("content_id", contentId);
            intent.putExtra("media_id", mediaId);
            intent.putExtra("default_title", defaultTitle);
        }
        return intent;
    }

    // gives the listener classes access to saveVideo
    static void saveVideoStatic(UploadLiveActivity activity, boolean publishNow) {
        activity.saveVideo(publishNow);
    }

    /**
     * Does nothing unless both extras are non-null, so an intent built with only one id never
     * reaches the service; an empty string passes this check. The activity finishes only when the
     * service intent is non-null.
     */
    private void saveVideo(boolean publishNow) {
        String contentId = getIntent().getStringExtra("content_id");
        String mediaId = getIntent().getStringExtra("media_id");
        if (contentId != null && mediaId != null) {
            final Intent intent = EditVideoService.createIntent(this,
                    contentId,
                    mediaId,
                    thumbnailFile,
                    titleEditText.getText().toString(),
                    descriptionEditText.getText().toString(),
                    exclusiveCheckBox.isChecked(),
                    publishNow);
            if (null != intent) {
                startService(intent);
                finish();
            }
        }
    }

    @Override
    protected void handleResult(int requestCode, Intent result) {
        // requestCode is not checked: any result the media handler turns into a file becomes the
        // thumbnail, and a null file keeps the current one.
        File pickedFile = getMediaHandler().getFileFromResult(result);
        if (pickedFile != null) {
            thumbnailFile = pickedFile;
            mediaContainer.setPhoto(thumbnailFile);
        }
    }

    @Override
    protected void startVideoCapture() {

    }

    @Override
    protected void pickVideoFromGallery() {
        final Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, 10);
    }

    @Override
    protected void onNoSource() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_live);
        String defaultTitle = getIntent().getStringExtra("default_title");

        mediaContainer = (MediaUploadContainer) findViewById(R.id.mediaUploadContainer);
        exclusiveCheckBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
        exclusiveCheckBox.setChecked(false);

        postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new UploadLiveOnListener(this));

        titleEditText = (EditText) findViewById(R.id.titleEditText);
        // When the extra is absent, getStringExtra gives null and the field shows as empty.
        titleEditText.setText(defaultTitle);
        descriptionEditText = (EditText) findViewById(R.id.descriptionEditText);

        imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
        imageLayout.setOnClickListener(new UploadLiveNextListener(this));

        findViewById(R.id.btnSave).setOnClickListener(new UploadLiveOffListener(this));
    }

    /**
     * Runs after onCreate, so mediaContainer is already assigned. If live_thumb.jpg is missing,
     * only the drawable is shown and thumbnailFile stays null.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        File defaultImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File liveThumbFile = new File(defaultImagePath.getPath() + "/live_thumb.jpg");

        if (liveThumbFile.exists()) {
            mediaContainer.setPhoto(liveThumbFile);
            thumbnailFile = liveThumbFile;
        } else {
            mediaContainer.setPhoto(R.drawable.live_post_default_image);
        }
    }
}
