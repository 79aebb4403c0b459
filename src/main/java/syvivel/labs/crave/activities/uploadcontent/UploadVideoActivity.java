/*
 * Lets the user pick or record one video, previews it, and uploads it with a title, description
 * and exclusive flag through UploadVideoService. The overridden UploadActivityBase hooks do the
 * work: startVideoCapture and pickVideoFromGallery launch the pickers, and handleResult stores the
 * chosen file in selectedVideo and shows it. onNoSource then either uploads that file or closes
 * the screen. Whenever a needed piece is missing, the code falls back to onShareClicked, which
 * just finishes the activity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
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
import syvivel.labs.crave.customviews.mediaviews.CardsVideoMedia;
import syvivel.labs.crave.services.UploadVideoService;

public class UploadVideoActivity extends UploadActivityBase {

    private EditText descriptionInput;
    private EditText titleInput;
    private TextView postButton;
    private LinearLayout exclusiveLine;
    private CheckBox exclusiveCheckBox;
    private View exclusiveLineDivider;

    private RelativeLayout mediaContainer;
    private RelativeLayout changeVideoButton;
    private File selectedVideo;

    /**
     * Only source types 1 and 2 get an intent; any other value returns null, so callers must check
     * the result.
     */
    public static Intent createIntent(Context context, int sourceType) {

        Intent i = null;
        if (1 == sourceType || 2 == sourceType) {
            i = new Intent(context, UploadVideoActivity.class);
            i.putExtra("source", sourceType);
        }

        return i;
    }

    private void showVideo(File vidFile) {

        // A fresh CardsVideoMedia is built on each call, with the exclusive, private and artist
        // flags cleared and autoplay on, playing the local file path.
        CardsVideoMedia videoMedia = new CardsVideoMedia(this);
        videoMedia.refreshIndicators();
        videoMedia.setExclusive(false);
        videoMedia.setPrivate(false);
        videoMedia.setArtistCommented(false);
        videoMedia.setArtistReposted(false);
        videoMedia.setArtistLiked(false);

        videoMedia.getPlayer().setPlayWhenReady(true);
        videoMedia.getPlayer().setVideo(vidFile.getPath());
        videoMedia.refreshIndicators();
        videoMedia.setAnimateEqualizer(false);
        mediaContainer.addView(videoMedia);
    }

    private void onShareClicked() {
        finish();
    }

    @Override
    protected void handleResult(int requestCode, Intent data) {

        // Without a media handler, result data or container there is nothing to show, so the
        // screen closes.
        if (null == getMediaHandler() || null == data || null == mediaContainer) {
            onShareClicked();
            return;
        }

        selectedVideo = getMediaHandler().getFileFromResult(data);
        if (null != selectedVideo) {
            showVideo(selectedVideo);
        } else {
            onShareClicked();
        }
    }

    @Override
    protected void startVideoCapture() {

        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no app handles video capture. The screen then closes
        // instead of letting startActivityForResult throw ActivityNotFoundException.
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, 40);
        } else {
            onShareClicked();
        }
    }

    @Override
    protected void pickVideoFromGallery() {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 20);
    }

    @Override
    protected void onNoSource() {

        // The preview is removed before either branch runs, whether the upload starts or the
        // screen closes.
        mediaContainer.removeAllViews();

        // With no video chosen there is nothing to upload, so the activity finishes without
        // setting a result.
        if (null == selectedVideo) {
            onShareClicked();
        } else {

            Intent intent = UploadVideoService.createIntent(this, selectedVideo,
                    titleInput.getText().toString(), descriptionInput.getText().toString(),
                    exclusiveCheckBox.isChecked());

            // Only a non-null service intent leads to RESULT_OK; otherwise the screen closes the
            // same way as with no video.
            if (null != intent) {

                startService(intent);
                setResult(RESULT_OK);
                finish();
            } else {
                onShareClicked();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);

        mediaContainer = (RelativeLayout) findViewById(R.id.mediaUploadContainer);
        changeVideoButton = (RelativeLayout) findViewById(R.id.changeVideoButton);
        changeVideoButton.setOnClickListener(new UploadVideoPickListener(this));
        descriptionInput = (EditText) findViewById(R.id.editTextPost);
        titleInput = (EditText) findViewById(R.id.editTextTitle);
        postButton = (TextView) findViewById(R.id.btnPost);
        postButton.setOnClickListener(new UploadVideoNextListener(this));

        final ImageView close = (ImageView) findViewById(R.id.btnBack);
        close.setOnClickListener(new UploadVideoCloseListener(this));

        exclusiveLine = (LinearLayout) findViewById(R.id.exclusive_line);
        exclusiveCheckBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
        exclusiveLineDivider = findViewById(R.id.exclusive_line_div);

        // The box starts unchecked, and its row and divider are hidden when exclusive posts are
        // not allowed, leaving no way to check it.
        exclusiveCheckBox.setChecked(false);
        if (!CraveApplication.isExclusiveAllowed()) {
            exclusiveLine.setVisibility(View.GONE);
            exclusiveLineDivider.setVisibility(View.GONE);
        }
    }
}
