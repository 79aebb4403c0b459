/*
 * Builds a poll from a question, two answer texts and one or two cropped images. The two image
 * slots are named by target ids: in every switch here, 0x0B maps to leftImage and 0x16 to
 * rightImage. A picker first stores the target in pendingTarget. onActivityResult then compresses
 * the returned image, loads it into the crop view chosen by getActiveCropView, and calls
 * showSelectionFor to update the layout. The screen state lives in view visibility, image URIs and
 * the left slot's layout weight. validateInput gates posting, and saveTempImage writes the cropped
 * bitmaps.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;

import java.io.File;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.customviews.ToggleScrollView;
import syvivel.labs.crave.customviews.TouchCropImageView;
import syvivel.labs.crave.services.UploadPollService;
import syvivel.labs.crave.util.BitmapHandler;
import syvivel.labs.crave.util.CameraIntentHelper;
import syvivel.labs.crave.util.Helpers;

public class UploadPollActivity extends ExclusiveCheckActivity {

    //----------------------
    // Data members
    //----------------------
    private static int pollImageCounter = 0;
    protected EditText answer1EditText;
    protected EditText answer2EditText;
    EditText questionEditText;
    TouchCropImageView leftImage;
    TouchCropImageView rightImage;
    CameraIntentHelper cameraIntentHelper;
    /**
     * Target id of the slot waiting for a picked image, read by getActiveCropView when the result
     * arrives. Its default of 0 matches no slot, so a result that arrives before any pick is
     * dropped.
     */
    int pendingTarget;

    private RelativeLayout leftImageLayout;
    ImageView rightDeleteButton;
    ImageView leftDeleteButton;

    /**
     * Visible only in the single-image layout; validateInput uses its visibility to decide whether
     * a right image is required.
     */
    private RelativeLayout rightCallToActionLayout;
    private View imageDivider;

    private LinearLayout exclusiveLine;
    CheckBox exclusiveCheckBox;

    private ImageView leftCameraButton;
    private ImageView leftGalleryButton;
    private ImageView leftRemoveButton;

    private ImageView rightCameraButton;
    private ImageView rightGalleryButton;
    ImageView rightRemoveButton;

    LinearLayout leftSelectionLayout;
    ToggleScrollView scrollView;
    Button answer1Button;
    Button answer2Button;

    LinearLayout rightSelectionLayout;

    private LinearLayout mainSelectionLayout;

    /**
     * Shows a one-button MaterialDialog with the shared error title; the three show*Error helpers
     * below only choose the message string.
     */
    protected void showErrorDialog(String string) {
        final com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        dialog.title(R.string.error_title_oops);
        dialog.content(string);
        dialog.positiveText(R.string.error_ok);
        dialog.build().show();
    }

    protected void showOptionError() {
        showErrorDialog(getResources().getString(R.string.upload_poll_error_option));
    }

    protected void showQuestionError() {
        showErrorDialog(getResources().getString(R.string.upload_poll_error_question));
    }

    protected void showImageError() {
        showErrorDialog(getResources().getString(R.string.upload_poll_error_image));
    }

    /**
     * Returns a slot to its picker state: picker row shown, image hidden with its URI cleared,
     * delete button shown and remove button hidden. Other ids are ignored. Clearing the URI
     * matters because validateInput tests getImageURI, not visibility.
     */
    public void clearImageFor(int targetId) {
        switch (targetId) {
            case 0x0B:
                leftSelectionLayout.setVisibility(LinearLayout.VISIBLE);
                leftImage.setVisibility(ImageView.GONE);
                leftImage.setImageURI(null);
                leftDeleteButton.setVisibility(View.VISIBLE);
                leftRemoveButton.setVisibility(View.GONE);
                break;
            case 0x16:
                rightSelectionLayout.setVisibility(LinearLayout.VISIBLE);
                rightImage.setVisibility(ImageView.GONE);
                rightImage.setImageURI(null);
                rightDeleteButton.setVisibility(View.VISIBLE);
                rightRemoveButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * Checks run in order and stop at the first failure, so only one dialog shows: empty question,
     * missing left image, missing right image, then an empty answer. A right image is demanded
     * only when rightCallToActionLayout is GONE; in the single-image layout it is visible and one
     * image is enough. For example, question "Q", a left image, a visible call-to-action and both
     * answers filled returns true.
     */
    final boolean validateInput() {
        boolean valid = false;
        if (TextUtils.isEmpty(questionEditText.getText().toString())) {
            showQuestionError();
        }else if (null == leftImage.getImageURI()) {
            showImageError();
        } else if (View.GONE == rightCallToActionLayout .getVisibility() && null == rightImage.getImageURI() ) {
            showImageError();
        } else if (TextUtils.isEmpty(questionEditText.getText().toString())) {
            showQuestionError();
        } else if (TextUtils.isEmpty(answer1EditText.getText().toString()) || TextUtils.isEmpty(answer2EditText.getText().toString())) {
            showOptionError();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Undoes the single-image widening: hides the right call-to-action, sets the left weight back
     * to 1 and resets the left crop. setLayoutParams is what makes the changed weight take effect
     * in a new layout.
     */
    final void collapseRightImage() {
        rightCallToActionLayout.setVisibility(View.GONE);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftImageLayout.getLayoutParams();
        layoutParams.weight = 1;
        leftImage.resetCrop();
        leftImageLayout.setLayoutParams(layoutParams);
    }

    /**
     * Puts the screen in its starting state, with only the main picker row visible. Both image
     * URIs are cleared, so validateInput reports a missing image until a new pick.
     */
    final void resetLayout() {
        mainSelectionLayout.setVisibility(LinearLayout.VISIBLE);
        rightImage.setVisibility(ImageView.GONE);
        leftImage.setVisibility(ImageView.GONE);
        rightImage.setImageURI(null);
        leftImage.setImageURI(null);
        rightSelectionLayout.setVisibility(LinearLayout.GONE);
        leftSelectionLayout.setVisibility(LinearLayout.GONE);
        rightCallToActionLayout.setVisibility(View.GONE);
        rightDeleteButton.setVisibility(View.GONE);
        rightRemoveButton.setVisibility(View.GONE);
        leftDeleteButton.setVisibility(View.GONE);
        leftRemoveButton.setVisibility(View.GONE);
        imageDivider.setVisibility(View.GONE);
    }

    /**
     * Maps pendingTarget to its crop view. Any other value gives null, which every
     * onActivityResult branch checks before loading an image.
     */
    private TouchCropImageView getActiveCropView() {
        TouchCropImageView activeImageView = null;
        switch (pendingTarget) {
            case 0x0B:
                activeImageView = leftImage;
                break;
            case 0x16:
                activeImageView = rightImage;
                break;
        }
        return activeImageView;
    }

    /**
     * After a left pick, switches to the wide single-image layout when the right slot holds no
     * image; if the right slot already has one, both images stay side by side.
     */
    private void showLeftSelection() {
        showImageLayout(0x0B);
        if (null == rightImage.getImageURI()) {
            showSingleImageLayout(0x0B);

        }
    }

    private void showRightSelection() {
        showImageLayout(0x16);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, UploadPollActivity.class);
    }

    // gives the listener classes access to saveTempImage
    static File saveTempImageStatic(UploadPollActivity self, TouchCropImageView imageView) {
        return self.saveTempImage(imageView);
    }

    /**
     * Writes the view's cropped bitmap as a JPEG under cacheDir/POLLTMP and returns the file. It
     * returns null when the folder cannot be made, the view has no image or the save fails.
     * pollImageCounter is static and rises on every call, even failed ones, so names stay distinct
     * within the process: a first call gives poll_image_1.jpg, the next poll_image_2.jpg. The
     * counter restarts at 0 in a new process, so a file of the same name may be written over.
     */
    private File saveTempImage(TouchCropImageView imageView) {
        File compressedFile = null;
        pollImageCounter += 1;
        final String path = getCacheDir() + "/POLLTMP/";
        final File photoDir = new File(path);
        // mkdir creates only the last folder, which is enough here because getCacheDir returns an
        // existing directory.
        if (photoDir.exists() || photoDir.mkdir()) {
            if (null != imageView.getImageURI()) {
                final File photo = new File(photoDir, "poll_image_" + pollImageCounter + ".jpg");
                if (Helpers.saveBitmapAsJpeg(imageView.getCroppedBitmap(), photo)) {
                    compressedFile = photo;
                }
            }
        }
        return compressedFile;
    }

    // gives the listener classes access to showImageChoices
    static void showImageChoicesStatic(UploadPollActivity self, int targetId) {
        self.showImageChoices(targetId);
    }

    // gives the listener classes access to pickGalleryImage
    static void pickGalleryImageStatic(UploadPollActivity self, int targetId) {
        self.pickGalleryImage(targetId);
    }

    /**
     * Because this and getLayoutResId are protected, a subclass can override them to send the same
     * poll data elsewhere or use another layout.
     */
    protected Intent buildUploadIntent(File file1, File file2, String question, String answer1, String answer2, boolean exclusive) {
        return UploadPollService.createIntent(this, file1, file2, question, answer1, answer2, exclusive);
    }

    protected int getLayoutResId() {
        return R.layout.activity_upload_poll;
    }

    /**
     * Does not set pendingTarget itself; the target goes, together with this activity, to
     * UploadPollChoiceCallback for the permission request.
     */
    private void showImageChoices(int targetId) {
        requestPermissions(new UploadPollChoiceCallback(this, targetId));
    }

    /**
     * pendingTarget must be set before the picker starts, because it is the only record
     * onActivityResult has of which slot the image belongs to.
     */
    private void pickGalleryImage(int targetId) {
        pendingTarget = targetId;
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 40);
    }

    /**
     * If no search intent can be built, the whole activity finishes, not just this pick.
     */
    final void pickSearchImage(int targetId) {
        pendingTarget = targetId;
        final Intent searchIntent = cameraIntentHelper.createImageSearchIntent();
        if (null != searchIntent) {
            startActivityForResult(searchIntent, 50);
        } else {
            finish();
        }
    }

    /**
     * Shows one wide image in the left slot, with the right call-to-action offering a second
     * image. When called for 0x16 with a right image present, that image moves to leftImage and
     * the right URI is cleared, so the single image always sits on the left. For example, a lone
     * right pick ends up in leftImage with rightImage empty. The left weight becomes 2, and every
     * right-side control except the call-to-action is hidden.
     */
    final void showSingleImageLayout(int targetId) {
        if (targetId == 0x16 && null != rightImage.getImageURI()) {
            leftImage.setImageURI(rightImage.getImageURI());
            rightImage.setImageURI(null);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftImageLayout.getLayoutParams();
        layoutParams.weight = 2;
        leftImage.resetCrop();
        leftImageLayout.setLayoutParams(layoutParams);
        showImageLayout(0x0B);
        rightCallToActionLayout.setVisibility(View.VISIBLE);
        rightDeleteButton.setVisibility(View.GONE);
        rightRemoveButton.setVisibility(View.GONE);
        leftDeleteButton.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
        leftRemoveButton.setVisibility(View.VISIBLE);
        rightSelectionLayout.setVisibility(View.GONE);
        leftSelectionLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the main picker row and shows the divider. For the given slot, it swaps the picker row
     * and delete button for the image and remove button, leaving the other slot as it is.
     */
    private void showImageLayout(int targetId) {
        mainSelectionLayout.setVisibility(LinearLayout.GONE);
        imageDivider.setVisibility(View.VISIBLE);
        switch (targetId) {
            case 0x0B:
                leftSelectionLayout.setVisibility(LinearLayout.GONE);
                leftImage.setVisibility(ImageView.VISIBLE);
                leftRemoveButton.setVisibility(View.VISIBLE);
                leftDeleteButton.setVisibility(View.GONE);
                break;
            case 0x16:
                rightSelectionLayout.setVisibility(LinearLayout.GONE);
                rightImage.setVisibility(ImageView.VISIBLE);
                rightRemoveButton.setVisibility(View.VISIBLE);
                rightDeleteButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    private void showSelectionFor(int targetId) {
        switch (targetId) {
            case 0x0B:
                showLeftSelection();
                break;
            case 0x16:
                showRightSelection();
                break;

            default:
                break;
        }

    }

    /**
     * A single touch listener instance, built with this activity, is shared by both crop views.
     */
    private void setupCropViews() {
        final UploadPollScrollTouchListener uploadPollScrollTouchListener = new UploadPollScrollTouchListener(this);
        leftImage = (TouchCropImageView) findViewById(R.id.pollLeftImage);
        leftImage.setOnTouchListener(uploadPollScrollTouchListener);
        rightImage = (TouchCropImageView) findViewById(R.id.pollRightImage);
        rightImage.setOnTouchListener(uploadPollScrollTouchListener);
    }

    private void setupExclusive() {
        exclusiveLine = (LinearLayout) findViewById(R.id.exclusive_line);
        exclusiveCheckBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
        exclusiveCheckBox.setChecked(false);
        // When exclusive posts are not allowed, the row is hidden while the box stays unchecked,
        // so the upload reads false.
        if (!CraveApplication.isExclusiveAllowed()) {
            exclusiveLine.setVisibility(View.GONE);
        }
    }

    private void setupPollAnswers() {
        answer1Button = (Button) this.findViewById(R.id.btnAnswer1);
        answer2Button = (Button) this.findViewById(R.id.btnAnswer2);
        answer1EditText = (EditText) this.findViewById(R.id.pollAnswer1EditText);
        // Moves each cursor to the end of any text the layout preset, before the per-answer
        // watchers are attached.
        answer1EditText.setSelection(answer1EditText.getText().length());

        answer1EditText.addTextChangedListener(new UploadPollAnswer1Watcher(this));
        answer2EditText = (EditText) this.findViewById(R.id.pollAnswer2EditText);
        answer2EditText.setSelection(answer2EditText.getText().length());
        answer2EditText.addTextChangedListener(new UploadPollAnswer2Watcher(this));
    }

    private void setupRightViews () {
        rightCallToActionLayout = (RelativeLayout) findViewById(R.id.pollrightCallToActionLayout);
        rightSelectionLayout = (LinearLayout) findViewById(R.id.pollRightSelectionLayout);
        rightCallToActionLayout.setOnClickListener(new UploadPollResetAndShowListener(this));
        rightRemoveButton = (ImageView) findViewById(R.id.pollRightRemoveImageBtn);
        rightRemoveButton.setOnClickListener(new UploadPollShowListener(this));
        rightDeleteButton = (ImageView) findViewById(R.id.pollRightDeleteBtn);
        rightDeleteButton.setOnClickListener(new UploadPollToggleVisibilityListener(this));
        findViewById(R.id.pollRightImageSearchBtn).setOnClickListener(new UploadPollSetSecondListener(this));
        rightCameraButton = (ImageView) findViewById(R.id.pollRightImageCameraBtn);
        rightCameraButton.setOnClickListener(new UploadPollClearSecondListener(this));
        rightGalleryButton = (ImageView) findViewById(R.id.pollRightImageGalleryBtn);
        rightGalleryButton.setOnClickListener(new UploadPollToggleSecondListener(this));
    }

    private void setupLeftViews() {
        leftImageLayout = (RelativeLayout) findViewById(R.id.pollLeftImageLayout);
        leftSelectionLayout = (LinearLayout) findViewById(R.id.pollLeftSelectionLayout);
        leftRemoveButton = (ImageView) findViewById(R.id.pollLeftRemoveImageBtn);
        leftRemoveButton.setOnClickListener(new UploadPollPreviewListener(this));
        leftDeleteButton = (ImageView) findViewById(R.id.pollLeftDeleteBtn);
        leftDeleteButton.setOnClickListener(new UploadPollImageListener(this));
        findViewById(R.id.pollLeftImageSearchBtn).setOnClickListener(new UploadPollSetFirstListener(this));
        leftCameraButton = (ImageView) findViewById(R.id.pollLeftImageCameraBtn);
        leftCameraButton.setOnClickListener(new UploadPollResetFirstListener(this));
        leftGalleryButton = (ImageView) findViewById(R.id.pollLeftImageGalleryBtn);
        leftGalleryButton.setOnClickListener(new UploadPollToggleFirstListener(this));
    }

    private void setupBackButton() {
        final ImageView backButton = (ImageView) this.findViewById(R.id.btnBack);
        backButton.setOnClickListener(new UploadPollCloseListener(this));
    }

    private void setupPostButton() {
        final TextView post = (TextView) this.findViewById(R.id.btnPost);
        post.setOnClickListener(new UploadPollSubmitListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the value of Activity.RESULT_OK, so a cancelled picker changes nothing. Each
        // branch compresses the image, sets it on the slot named by pendingTarget and updates the
        // layout. A null file, a failed compression or an unmatched target leaves the screen as it
        // was. Gallery results (40) come from the intent, while 30 and 50 read the path stored in
        // cameraIntentHelper.
        if (resultCode == -1) {
            File compressedFile;

            switch (requestCode) {
                //picked from gallery
                case 40:
                    if (null != data) {
                        File resultFile = cameraIntentHelper.getFileFromResult(data);
                        if (null != resultFile) {
                            compressedFile = BitmapHandler.compressImage(resultFile);
                            if (null != compressedFile && null != getActiveCropView()) {
                                getActiveCropView().setImageURI(Uri.fromFile(compressedFile));
                                showSelectionFor(pendingTarget);
                            }
                        }
                    }
                    break;
                case 30:
                    if (!TextUtils.isEmpty(cameraIntentHelper.getPhotoPath())) {
                        compressedFile = BitmapHandler.compressImage(new File(cameraIntentHelper.getPhotoPath()));
                        if (null != compressedFile && null != getActiveCropView()) {
                            getActiveCropView().setImageURI(Uri.fromFile(compressedFile));
                            showSelectionFor(pendingTarget);
                        }
                    }
                    break;

                //picked from search
                case 50:
                    if (!TextUtils.isEmpty(cameraIntentHelper.getPhotoPath())) {
                        compressedFile = BitmapHandler.compressImage(new File(cameraIntentHelper.getPhotoPath()));
                        if (null != compressedFile && null != getActiveCropView()) {
                            getActiveCropView().setImageURI(Uri.fromFile(compressedFile));
                            showSelectionFor(pendingTarget);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // cameraIntentHelper is created before any listener is wired, since the search pick and
        // every result branch use it.
        this.cameraIntentHelper = new CameraIntentHelper(this);

        imageDivider = this.findViewById(R.id.imageDiv);
        scrollView = (ToggleScrollView) this.findViewById(R.id.toggleScrllView);
        mainSelectionLayout = (LinearLayout) this.findViewById(R.id.pollMainSelectionLayout);
        questionEditText = (EditText) findViewById(R.id.pollQuestionEditText);
        setupExclusive();
        setupCropViews();
        setupPollAnswers();

        final ImageView mainImageCameraButton = (ImageView) findViewById(R.id.pollMainImageCameraBtn);
        mainImageCameraButton.setOnClickListener(new UploadPollClearFirstListener(this));
        final ImageView mainImageGalleryButton = (ImageView) findViewById(R.id.pollMainImageGalleryBtn);
        mainImageGalleryButton.setOnClickListener(new UploadPollResetSecondListener(this));
        findViewById(R.id.pollMainImageSearchBtn).setOnClickListener(new UploadPollSetListener(this));
        setupRightViews();
        setupLeftViews();
        setupBackButton();
        setupPostButton();
        // Runs after every setup method because it touches views that each of them looks up; an
        // earlier call would reach unassigned fields.
        resetLayout();
    }
}
