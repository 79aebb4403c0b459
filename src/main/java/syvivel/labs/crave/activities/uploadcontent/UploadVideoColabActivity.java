/*
 * Collects a title, an exclusive flag and a cropped cover image for a video collab post.
 * createIntent packs the segments, slot data, entity id, thumbnail and default title into extras.
 * onCreate reads them, chooses the artist or fan layout depending on whether the entity id
 * resolves in EntityRegistry, and shows a starting image. Picked images return through
 * onActivityResult, are compressed by BitmapHandler and land in the crop view, which
 * saveCroppedImage later writes to the cache. onShareClicked and the show methods switch the image
 * area between its empty and filled states.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;

import java.io.File;
import java.util.ArrayList;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.customviews.ToggleScrollView;
import syvivel.labs.crave.customviews.TouchCropImageView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.util.BitmapHandler;
import syvivel.labs.crave.util.CameraIntentHelper;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;
import syvivel.labs.crave.util.VideoUtils;

public class UploadVideoColabActivity extends ExclusiveCheckActivity {

    /**
     * Static, so the count runs across all instances in the process. Each saveCroppedImage call
     * bumps it, naming files poll_image_1.jpg, poll_image_2.jpg and so on, even when the save then
     * fails.
     */
    private static int photoCounter = 0;

    /**
     * Read from the "mode" extra; in onCreate it decides whether a video thumbnail or the bundled
     * default drawable is shown first.
     */
    private boolean fanMode;

    /**
     * Set by both picker methods before they launch another activity, so the slot is kept across
     * the round trip.
     */
    int pendingSlot;

    ToggleScrollView scrollView;
    TouchCropImageView cropImageView;
    ImageView removeButton;

    CameraIntentHelper mediaPicker;

    private LinearLayout exclusiveLine;
    CheckBox exclusiveCheckBox;

    private View imageDiv;
    private View hexOverlay;
    private View changeImageButtons;

    EditText titleInput;


    /**
     * Returns null when videoSegments is empty, after logging to Crashlytics; a null list throws
     * on isEmpty. The extras use the keys onCreate reads, such as "mode", "def_title", "entity_id"
     * and "vid_thumb".
     */
    public static Intent createIntent(Context context, boolean fanMode, ArrayList<VideoColabSegment> videoSegments,
                                      int slotCount, String positions,
                                      String durations, String entityId, String entityThumbnail, String defaultTitle) {

        Intent intent = null;
        if (videoSegments.isEmpty()) {
            com.crashlytics.android.Crashlytics.log(1, "VideoCollab", "Video segments null.");
        } else {
            intent = new Intent(context, UploadVideoColabActivity.class);
            intent.putParcelableArrayListExtra("videos", videoSegments);
            intent.putExtra("slots", slotCount);
            intent.putExtra("positions", positions);
            intent.putExtra("durations", durations);
            intent.putExtra("entity_id", entityId);
            intent.putExtra("entity_id", entityId);
            intent.putExtra("mode", fanMode);
            intent.putExtra("def_title", defaultTitle);
            intent.putExtra("vid_thumb", entityThumbnail);
            com.crashlytics.android.Crashlytics.log(1, "VideoCollab", "Returning intent.");
        }

        return intent;
    }

    /**
     * Writes the view's cropped bitmap as a JPEG into the POLLTMP folder under the cache dir and
     * returns that file. It returns null if the folder can't be made, the view has no image URI,
     * or the JPEG save fails.
     */
    File saveCroppedImage(TouchCropImageView imageView) {

        photoCounter++;
        File imageFile = null;
        final String TEMP_PHOTO_DIR = getCacheDir() + "/POLLTMP/";

        File dir = new File(TEMP_PHOTO_DIR);
        if (dir.exists() || dir.mkdir()) {

            if (null != imageView.getImageURI()) {

                imageFile = new File(dir, "poll_image_" + photoCounter + ".jpg");
                if (!Helpers.saveBitmapAsJpeg(imageView.getCroppedBitmap(), imageFile)) {
                    imageFile = null;
                }
            }
        }

        return imageFile;
    }

    /**
     * Puts the views into the image-shown state, as showImageFile does; only the image source
     * differs.
     */
    private void showImageUri(Uri imageUri) {

        removeButton.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.VISIBLE);
        cropImageView.setImageURI(imageUri);

        hexOverlay.setVisibility(View.VISIBLE);
        changeImageButtons.setVisibility(View.INVISIBLE);
    }

    private void setupImageButtons(View parent) {

        changeImageButtons = parent.findViewById(R.id.change_image_buttons);
        View searchButton = changeImageButtons.findViewById(R.id.search_btn);
        searchButton.setOnClickListener(new UploadVideoColabSecondListener(this));

        View cameraButton = changeImageButtons.findViewById(R.id.camera_btn);
        cameraButton.setOnClickListener(new UploadColabClickListener(this));

        View galleryButton = changeImageButtons.findViewById(R.id.gallery_btn);
        galleryButton.setOnClickListener(new ColabGalleryClickListener(this));

        removeButton = (ImageView) parent.findViewById(R.id.remove_btn);
        removeButton.setOnClickListener(new ColabToggleClickListener(this));
    }

    private void showImageFile(File imageFile) {

        removeButton.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.VISIBLE);
        cropImageView.setImageURI(Uri.fromFile(imageFile));

        hexOverlay.setVisibility(View.VISIBLE);
        changeImageButtons.setVisibility(View.INVISIBLE);
    }

    void showError(String error) {

        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(UploadVideoColabActivity.this);
        builder.title(R.string.error_title_oops);
        builder.content(error);
        builder.positiveText(R.string.error_ok);
        builder.build().show();
    }

    void openSlotPicker(int slot) {

        // The slot goes only to the callback; nothing opens until requestPermissions calls back.
        requestPermissions(new UploadColabCallback(this, slot));
    }

    void pickGalleryImage(int slot) {

        this.pendingSlot = slot;
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 40 is handled in onActivityResult, where mediaPicker turns the returned
        // data into a file.
        startActivityForResult(i, 40);
    }

    void pickFromMediaPicker(int slot) {

        this.pendingSlot = slot;
        Intent intent = mediaPicker.createImageSearchIntent();
        // Without a search intent the whole activity closes, not just the picker.
        if (intent != null) {

            startActivityForResult(intent, 50);
        } else
            finish();
    }

    /**
     * Returns the image area to its empty state, with the crop view and overlay hidden and the
     * picker buttons shown. It undoes showImage, which reveals the crop view without loading a new
     * image.
     */
    final void onShareClicked() {

        removeButton.setVisibility(View.GONE);
        cropImageView.setVisibility(View.INVISIBLE);
        hexOverlay.setVisibility(View.INVISIBLE);
        changeImageButtons.setVisibility(View.VISIBLE);
    }

    final void showImage() {

        removeButton.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.VISIBLE);
        hexOverlay.setVisibility(View.VISIBLE);
        changeImageButtons.setVisibility(View.INVISIBLE);
    }

    private void setupButtons() {

        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new UploadColabCancelListener(this));
        ((TextView) findViewById(R.id.btnPost)).setOnClickListener(new UploadColabSubmitListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        File imageFile;
        switch (requestCode) {

            case 30:
                // Codes 30 and 50 both read the photo path held by mediaPicker, compress that file
                // and show it; an empty path or a failed compression shows nothing.
                if (!TextUtils.isEmpty(mediaPicker.getPhotoPath())) {

                    imageFile = BitmapHandler.compressImage(new File(mediaPicker.getPhotoPath()));
                    if (null != imageFile) {

                        showImageFile(imageFile);
                    }
                }
                break;

            case 40:
                // Code 40 needs result data, and the image is shown only if both the file lookup
                // and the compression return a file.
                if (null != data) {

                    imageFile = mediaPicker.getFileFromResult(data);
                    if (null != imageFile) {

                        imageFile = BitmapHandler.compressImage(imageFile);
                        if (null != imageFile) {

                            showImageFile(imageFile);
                        }
                    }
                }
                break;

            case 50:
                if (!TextUtils.isEmpty(mediaPicker.getPhotoPath())) {

                    imageFile = BitmapHandler.compressImage(new File(mediaPicker.getPhotoPath()));
                    if (null != imageFile) {
                        showImageFile(imageFile);
                    }
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_colab);

        fanMode = getIntent().getBooleanExtra("mode", false);
        com.crashlytics.android.Crashlytics.log(1, "VideoCollab", "Fan mode = " + fanMode);

        mediaPicker = new CameraIntentHelper(this);

        imageDiv = findViewById(R.id.imageDiv);
        scrollView = (ToggleScrollView) findViewById(R.id.toggleScrllView);
        exclusiveLine = (LinearLayout) findViewById(R.id.exclusive_line);
        exclusiveCheckBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
        titleInput = (EditText) findViewById(R.id.titleEditText);
        titleInput.setText(getIntent().getStringExtra("def_title"));
        com.crashlytics.android.Crashlytics.log(1, "VideoCollab", "Title = " + getIntent().getStringExtra("def_title"));

        exclusiveCheckBox.setChecked(false);
        if (!CraveApplication.isExclusiveAllowed()) {
            exclusiveLine.setVisibility(View.GONE);
        }

        // layout starts as the artist layout and is swapped for the fan layout when entity_id
        // resolves in EntityRegistry. Every lookup below, including the overlay, crop view and
        // buttons, happens inside whichever layout was chosen, so this choice must come first.
        View layout = findViewById(R.id.artistLayout);

        String entityID = getIntent().getStringExtra("entity_id");
        if (null != entityID) {

            com.crashlytics.android.Crashlytics.log(1, "VideoCollab", "Entity id = "+entityID);
            StreamEntity streamEntity = EntityRegistry.getItem(entityID);
            if (null != streamEntity) {

                layout.setVisibility(View.INVISIBLE);
                layout = findViewById(R.id.fanLayout);
                layout.setVisibility(View.VISIBLE);

                // The registered entity's media must be a Collab, or the cast throws.
                final Collab collabPost = (Collab) streamEntity.getMedia();
                final ImageView streamImage = (ImageView) layout.findViewById(R.id.aritst_image);
                if (!TextUtils.isEmpty(collabPost.getThumbnail())) {
                    com.squareup.picasso.Picasso.with(this).load(collabPost.getThumbnail()).into(streamImage);
                }
            }
        }

        hexOverlay = layout.findViewById(R.id.hex_overlay);
        cropImageView = (TouchCropImageView) layout.findViewById(R.id.image);
        cropImageView.setOnTouchListener(new UploadVideoColabScrollTouchListener(this));

        setupImageButtons(layout);

        // With any entity id, even one not found in the registry, the image area starts empty with
        // the picker buttons shown.
        if (null != entityID)
            onShareClicked();

        setupButtons();

        com.crashlytics.android.Crashlytics.log(1, "VideoCollab", "Checking default thumb");
        // In fan mode, a non-empty vid_thumb path is turned into a thumbnail file and shown.
        // Outside fan mode, the bundled video_collab_default drawable is shown through a resource
        // URI. Fan mode without a thumb shows neither.
        if (fanMode && !TextUtils.isEmpty(getIntent().getStringExtra("vid_thumb"))) {
            final String thumb = getIntent().getStringExtra("vid_thumb");
            com.crashlytics.android.Crashlytics.log(1, "VideoCollab", "Thumb = "+thumb);

            File thumbFile = VideoUtils.createThumbnailFile(UploadVideoColabActivity.this, new File(thumb));
            if (thumbFile != null)
                showImageFile(thumbFile);
        }
        else if (!fanMode) {
            com.crashlytics.android.Crashlytics.log(1, "VideoCollab", "Getting default image uri");
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/drawable/video_collab_default");
            showImageUri(uri);
        }

        com.crashlytics.android.Crashlytics.log(1, "VideoCollab", "End onCreate()");
    }
}
