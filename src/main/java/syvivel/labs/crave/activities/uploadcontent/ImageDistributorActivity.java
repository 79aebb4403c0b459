/*
 * Lets the user pick or capture an image, write a description and choose social accounts, then
 * posts the image through DistributorPhotoService. Image results arrive in handleResult, which
 * stores the file in selectedImage and previews a compressed copy. Accounts come back from
 * DistributorPresenter in onAccountsLoaded and fill a grid adapter, whose remote and local lists
 * onNoSource reads when posting. Every activity result reloads the accounts, so returning from
 * account linking refreshes the grid.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import syvivel.labs.crave.actions.DistributorPresenter;
import syvivel.labs.crave.adapter.AccountsAdapter;
import syvivel.labs.crave.customviews.mediaviews.CardsImageMedia;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.MembersCallback;
import syvivel.labs.crave.services.DistributorPhotoService;
import syvivel.labs.crave.util.BitmapHandler;
import syvivel.labs.crave.util.Helpers;

public class ImageDistributorActivity extends UploadActivityBase implements MembersCallback {
    private DistributorPresenter postPresenter;
    private GridView accountsGrid;
    private RelativeLayout mediaContainer;
    private EditText descriptionEdit;
    private TextView addButton;
    /**
     * Handed to DescriptionWatcher, and onNoSource parses its text with Integer.valueOf, so it
     * must hold digits only. onCreate starts it at "0".
     */
    TextView textCounter;
    private RelativeLayout changeImageButton;
    private CheckBox exclusiveCheckBox;
    private AccountsAdapter accountsAdapter;
    /**
     * Holds the original file, not the compressed preview copy. This is the file that gets posted,
     * and while it is null onNoSource posts nothing.
     */
    private File selectedImage;

    /**
     * Only sources 1, 2 and 3 are stored as the "source" extra. Any other value yields an intent
     * without it.
     */
    public static Intent createIntent(Context context, final int fileSource) {
        Intent intent = new Intent(context, ImageDistributorActivity.class);
        if (1 == fileSource || 2 == fileSource || 3 == fileSource) {
            intent.putExtra("source", fileSource);
        }

        return intent;
    }

    private void showImage(File imgSelected) {
        // If compression returns null the preview stays unchanged, even though the caller has
        // already stored the file in selectedImage.
        File img = BitmapHandler.compressImage(imgSelected);
        if (img != null) {
            this.mediaContainer.removeAllViews();

            // Dimensions come from the compressed file, and elements 0 and 1 feed resizeImage.
            int[] imageDimensions = Helpers.getImageDimensions(img);

            CardsImageMedia imageView = new CardsImageMedia(this);
            // A new card with its five flags set false and no title, so the preview carries only
            // the image.
            imageView.addLayout();
            imageView.setExclusive(false);
            imageView.setPrivate(false);
            imageView.setArtistCommented(false);
            imageView.setArtistReposted(false);
            imageView.setArtistLiked(false);
            imageView.resizeImage(imageDimensions[0], imageDimensions[1]);

            imageView.setImageFile(img);
            imageView.setTitle(null);

            this.mediaContainer.addView(imageView);
        }
    }

    private void reloadAccounts() {
        this.postPresenter.savePreferences(true, true, null);
    }

    @Override
    protected void handleResult(int requestCode, Intent intent) {
        // Request 10 is the gallery pick and reads the file from the returned intent, ignoring a
        // null intent. Requests 30 and 50 ignore the intent and read the media handler's photo
        // path. An empty path leaves selectedImage as it was. Other codes do nothing.
        switch (requestCode) {
            case 10: {
                if (null != intent) {
                    this.selectedImage = this.getMediaHandler().getFileFromResult(intent);
                    this.showImage(this.selectedImage);
                }
                break;
            }
            case 30: {
                if (!TextUtils.isEmpty(this.getMediaHandler().getPhotoPath())) {
                    this.selectedImage = new File(this.getMediaHandler().getPhotoPath());
                    this.showImage(this.selectedImage);
                }
                break;
            }
            case 50: {
                if (!TextUtils.isEmpty(this.getMediaHandler().getPhotoPath())) {
                    this.selectedImage = new File(this.getMediaHandler().getPhotoPath());
                    this.showImage(this.selectedImage);
                }
                break;
            }
        }
    }

    @Override
    public void onLinkFailed(String platform) {
        Helpers.showTextDialog(this, getString(R.string.account_management_error_get_url_title), String.format(getString(R.string.account_management_error_get_url_platform), platform), getString(R.string.error_ok), null);
    }

    @Override
    public void onAccountLinked(String platform, String url) {
        // A null intent, from an empty platform or url, starts nothing. A started auth screen
        // returns through onActivityResult, which reloads the accounts.
        Intent intent = SocialAuthActivity.createIntent(this, platform, url);
        if (intent != null) {
            startActivityForResult(intent, 88);
        }
    }

    @Override
    public void onAccountsLoaded(List<SocialAccount> accountList) {
        if (accountList == null) {
            return;
        }
        // Removes in place each account whose supportsImage() is false. The caller's list changes
        // too, and the adapter receives only image-capable accounts.
        ListIterator<SocialAccount> iterator = accountList.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().supportsImage())
                continue;
            iterator.remove();
        }
        this.accountsAdapter = new AccountsAdapter(this, this.postPresenter, accountList);
        this.accountsGrid.setAdapter(this.accountsAdapter);
        if (!accountList.isEmpty()) {
            this.accountsGrid.setVisibility(View.VISIBLE);
            // The grid height is one measured item height times count / 2, with integer division.
            // For example, 4 accounts at 100 px give 100 * 4 / 2 = 200 px.
            View accountView = this.accountsAdapter.getView(0, null, null);
            accountView.measure(0, 0);
            int gridViewHeight = accountView.getMeasuredHeight() * this.accountsAdapter.getCount() / 2;
            ViewGroup.LayoutParams lp = this.accountsGrid.getLayoutParams();
            lp.height = gridViewHeight;
            this.accountsGrid.setLayoutParams(lp);
        } else {
            // INVISIBLE rather than GONE keeps the grid's space in the layout.
            this.accountsGrid.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(int errorCode) {
        // Only code 10 shows a dialog; other codes are ignored.
        switch (errorCode) {
            case 10: {
                Helpers.showThreeButtonDialog(this, R.string.error_title_oops, R.string.account_management_error_get_accounts, R.string.error_ok, null);
                break;
            }
        }
    }

    @Override
    public void onFinished() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void startVideoCapture() {
        this.requestPermissions(new ImageDistributorCallback(this));
    }

    @Override
    protected void pickVideoFromGallery() {
        // Picks from the external images collection, and the choice returns to handleResult as
        // request 10.
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
    }

    @Override
    protected void onExtraSource() {
        // A null camera intent closes the screen. Otherwise the capture returns to handleResult as
        // request 50.
        Intent extra1 = this.getMediaHandler().createCameraIntent();
        if (extra1 != null) {
            startActivityForResult(extra1, 50);
        } else {
            finish();
        }
    }

    /**
     * Posts only when an image is selected. Over 116 counted characters, with
     * hasTwitter() true, a dialog reports the limit and nothing is posted.
     */
    @Override
    protected void onNoSource() {
        if (this.selectedImage != null) {
            List<SocialAccount> remoteAccountList = new ArrayList<>();
            if (null != this.accountsAdapter) {
                remoteAccountList.addAll(this.accountsAdapter.getRemoteAccounts());
            }
            // The JSON is built before the character check, so it is built even when the dialog
            // stops the post.
            String jsonAccounts = this.postPresenter.buildAccountsJson(remoteAccountList);

            // Example: with counter "120", a Twitter account shows the limit dialog, and without
            // one the post goes ahead.
            if (this.postPresenter.hasTwitter() && Integer.valueOf(textCounter.getText().toString()) > 116) {
                Helpers.showTextDialog(ImageDistributorActivity.this, getString(R.string.distributor_error_twitter_char_title), String.format(getString(R.string.distributor_error_twitter_char_count), "116"), getString(R.string.error_ok), null);
            } else {
                // Sends the original file, the description text, the exclusive flag and the
                // remote-accounts JSON.
                Intent imageIntent = DistributorPhotoService.createIntent(this, this.selectedImage, this.descriptionEdit.getText().toString(), this.exclusiveCheckBox.isChecked(), jsonAccounts);
                if (imageIntent != null) {
                    // When local accounts exist, showShareDialog continues the post. Otherwise the
                    // screen closes with RESULT_OK right after starting the service.
                    startService(imageIntent);
                }
                if (this.accountsAdapter != null && this.accountsAdapter.getLocalAccounts() != null && this.accountsAdapter.getLocalAccounts().size() > 0) {
                    this.postPresenter.showShareDialog(this, this.selectedImage, remoteAccountList, this.accountsAdapter.getLocalAccounts());
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result, cancellations included, so each returning screen
        // triggers a fresh account load.
        this.reloadAccounts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_distributor);
        this.postPresenter = new DistributorPresenter(this, this);
        this.mediaContainer = findViewById(R.id.mediaContainer);
        this.descriptionEdit = findViewById(R.id.descriptionEditText);
        this.exclusiveCheckBox = findViewById(R.id.exclusiveCheckBox);
        this.textCounter = findViewById(R.id.textCounter);
        this.textCounter.setText("0");

        this.descriptionEdit.addTextChangedListener(new DescriptionWatcher(textCounter));

        this.addButton = findViewById(R.id.addBtn);
        this.addButton.setOnClickListener(new AddClickListener(this));

        (findViewById(R.id.btnPost)).setOnClickListener(new UploadVideoNextListener(this));
        (findViewById(R.id.btnBack)).setOnClickListener(new VideoDistributorCancelListener(this));

        this.changeImageButton = findViewById(R.id.changeImageButton);
        this.changeImageButton.setOnClickListener(new UploadVideoPickListener(this));

        this.accountsGrid = findViewById(R.id.gridView);
        // The grid has no adapter until onAccountsLoaded arrives, which is why onNoSource checks
        // accountsAdapter for null.
        this.postPresenter.savePreferences(true, true, null);
        this.reloadAccounts();
    }
}
