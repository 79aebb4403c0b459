/*
 * Screen that takes one video from the camera or gallery, previews it and collects a title,
 * description, exclusive flag and accounts, then hands everything to the trimming screen. The base
 * class dispatches the launch source and passes admitted results to handleResult, which stores
 * videoFile. MembersCallback methods such as onAccountsLoaded fill accountAdapter after
 * loadAccounts. submitPost needs videoFile, may first show a char-limit dialog, and openTrimmer
 * starts the trimmer with request code 1. An OK result from the trimmer finishes this screen with
 * RESULT_OK.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import syvivel.labs.crave.actions.CharLimitDialog;
import syvivel.labs.crave.activities.VideoTrimmingActivity;
import syvivel.labs.crave.adapter.AccountsAdapter;
import syvivel.labs.crave.customviews.mediaviews.CardsVideoMedia;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.MembersCallback;
import syvivel.labs.crave.util.Helpers;
import syvivel.labs.crave.videotrimmer.TrimmerConfiguration;

public class VideoDistributorActivity extends UploadActivityBase implements MembersCallback {
    /**
     * Built in onCreate with this activity as both context and callback; loadAccounts, the
     * char-limit dialog and the trimmer configurations all go through it.
     */
    private CharLimitDialog distributorPresenter;
    private EditText titleField;
    private EditText descriptionField;
    private CheckBox exclusiveCheckBox;
    /**
     * Null until onAccountsLoaded receives a non-null list; submitPost and openTrimmer both check
     * it, so the trimmer can still open with just the platform account.
     */
    private AccountsAdapter accountAdapter;
    private GridView accountGrid;
    private RelativeLayout mediaContainer;
    /**
     * Set from each admitted result in handleResult; submitPost does nothing while it is null.
     */
    private File videoFile;
    private RelativeLayout changeVideoButton;
    private TextView addButton;
   /**
    * Package-private; starts at "0" in onCreate and is handed to the title field's
    * DescriptionWatcher.
    */
   TextView titleCounter;

    // only the capture (1) and gallery (2) sources are passed on to the activity
    public static Intent createIntent(Context context, int source) {
        // Any other source leaves the extra out, so the base class neither dispatches nor marks a
        // result as pending; createIntent(context, 3) opens the screen with no media request.
        Intent intent = new Intent(context, VideoDistributorActivity.class);
        if (1 == source || 2 == source) {
            intent.putExtra("source", source);
        }
        return intent;
    }

    private void showVideoPreview(File videoFile) {
        // Clears the previous preview, so choosing another video replaces the player instead of
        // stacking a second one.
        mediaContainer.removeAllViews();

        CardsVideoMedia stream = new CardsVideoMedia(this);
        stream.refreshIndicators();
        stream.setExclusive(false);
        stream.setPrivate(false);
        stream.setArtistCommented(false);
        stream.setArtistReposted(false);
        stream.setArtistLiked(false);
        stream.getPlayer().setPlayWhenReady(true);
        stream.getPlayer().setVideo(videoFile.getPath());
        // Refreshed again after every flag is set, so the indicators match the cleared exclusive,
        // private and artist states.
        stream.refreshIndicators();
        stream.setAnimateEqualizer(false);
        mediaContainer.addView(stream);
    }

    /**
     * Finishes without setting a result; used whenever no usable video is available.
     */
    private void exitScreen() {
        finish();
    }

    /**
     * Three outcomes: with no video nothing happens, and with no adapter or no dialog from the
     * presenter it goes straight to the trimmer. Otherwise a dialog is shown and
     * VideoDistributorDialogCallback decides what follows.
     */
    final void submitPost() {
        if (null != videoFile) {
            if (null == accountAdapter) {
                openTrimmer();
            } else {
                com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = distributorPresenter.buildCharLimitDialog(this,
                        titleField.getText().toString(),
                        descriptionField.getText().toString(),
                        accountAdapter.getRemoteAccounts());
                if (null != dialogBuilder) {
                    dialogBuilder.callback(new VideoDistributorDialogCallback(this));
                    com.afollestad.materialdialogs.MaterialDialog dialog = dialogBuilder.build();
                    // Not cancellable, so back presses and outside touches leave it open until one
                    // of its own actions closes it.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    openTrimmer();
                }
            }
        }
    }

    /**
     * Needs videoFile to be non-null; submitPost checks this before either of its calls.
     */
    final void openTrimmer() {
        List<SocialAccount> accounts = new ArrayList<>();
        // The platform account always comes first, then the remote and then the local accounts;
        // two remote and one local account give a list of four.
        accounts.add(PlatformAccount.createCrave(this));

        if (null != accountAdapter) {
            for (SocialAccount account : accountAdapter.getRemoteAccounts()) {
                accounts.add(account);
            }
            for (SocialAccount account : accountAdapter.getLocalAccounts()) {
                accounts.add(account);
            }
        }

        List<TrimmerConfiguration> configurations = distributorPresenter.buildTrimmerItems(accounts);

        Intent trimmerIntent = VideoTrimmingActivity.createIntent(
                this,
                videoFile.getPath(),
                titleField.getText().toString(),
                descriptionField.getText().toString(),
                exclusiveCheckBox.isChecked(),
                configurations);
        // The base class also passes an OK result here to handleResult, since 1 is not one of its
        // media codes; onActivityResult then finishes with RESULT_OK.
        startActivityForResult(trimmerIntent, 1);
    }

    // takes the picked or captured video and shows it, closing the screen when no file could be read
    @Override
    protected void handleResult(int requestCode, Intent data) {
        if (requestCode != 0) {
            // With data and a media handler, any request code reads a file. Requests 90 and 1
            // without data do nothing, and any other request without data closes the screen; a
            // capture result (40) with null data exits.
            if (((null != getMediaHandler()) && (null != data)) || (90 == requestCode) || (1 == requestCode)) {
                if (null != data) {
                    videoFile = getMediaHandler().getFileFromResult(data);
                    // A result whose file can't be resolved also closes the screen.
                    if (null != videoFile) {
                        showVideoPreview(videoFile);
                    } else {
                        exitScreen();
                    }
                }
            } else {
                exitScreen();
            }
        }
    }


    @Override
    public void onLinkFailed(String actionTitle) {
        // Formats the failed action's title into the message and shows a dialog with one OK button
        // and no handler.
        Helpers.showTextDialog(this,
                getString(R.string.account_management_error_get_url_title),
                String.format(getString(R.string.account_management_error_get_url_platform), actionTitle),
                getString(R.string.error_ok), null);
    }

    @Override
    public void onAccountLinked(String platform, String url) {
        Intent socialIntent = SocialAuthActivity.createIntent(this, platform, url);
        if (null != socialIntent) {
            // Code 88 is not 1, so when linking returns, onActivityResult requests the accounts
            // again.
            startActivityForResult(socialIntent, 88);
        }
    }

    void loadAccounts() {
        distributorPresenter.savePreferences(true, true, null);
    }

    @Override
    public void onAccountsLoaded(List<SocialAccount> accounts) {
        // A null list leaves the current adapter and grid untouched.
        if (null != accounts) {
            ListIterator<SocialAccount> it = accounts.listIterator();
            while (it.hasNext()) {
                SocialAccount next = it.next();
                if (!next.supportsVideo()) {
                }
            }

            // A new adapter replaces the old one on every load, so each reload rebuilds the grid.
            accountAdapter = new AccountsAdapter(this, distributorPresenter, accounts);
            accountGrid.setAdapter(accountAdapter);

            // getView(0, ...) below needs at least one account, which this check ensures.
            if (!accounts.isEmpty()) {
                accountGrid.setVisibility(View.VISIBLE);
                // two accounts per row: size the grid to show all of them
                View item = accountAdapter.getView(0, null, null);
                // Measuring with 0 specs, which means unspecified, gives the item's natural
                // height; a 150px item and 4 accounts give 150 * 4 / 2 = 300px.
                item.measure(0, 0);
                int totalHeight = item.getMeasuredHeight() * accountAdapter.getCount() / 2;
                ViewGroup.LayoutParams params = accountGrid.getLayoutParams();
                params.height = totalHeight;
                accountGrid.setLayoutParams(params);
            } else {
                // INVISIBLE keeps the grid's space in the layout, unlike GONE.
                accountGrid.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showError(int errorCode) {
        // Only error code 10 shows a dialog; every other code is ignored.
        switch (errorCode) {
            case 10:
                Helpers.showThreeButtonDialog(this,
                        R.string.error_title_oops,
                        R.string.account_management_error_get_accounts,
                        R.string.error_ok,
                        null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinished() {
        // Ends with RESULT_OK, the same result the trimmer path sets.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void startVideoCapture() {
        Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // With no app that can handle video capture, the screen closes instead of starting a
        // request with no target.
        if (videoCaptureIntent.resolveActivity(getPackageManager()) != null) {
            // Code 40 is one of the base class's media codes, so a non-OK result from the camera
            // finishes this screen.
            startActivityForResult(videoCaptureIntent, 40);
        } else {
            exitScreen();
        }
    }

    @Override
    protected void pickVideoFromGallery() {
        Intent pickVideoIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Cancelling closes the screen only when this was the pending launch request; a cancelled
        // repeat pick from the change-video button keeps the current video.
        startActivityForResult(pickVideoIntent, 20);
    }

    /**
     * Left empty, so a call routed to onNoSource has no effect on this screen.
     */
    @Override
    protected void onNoSource() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base class filters the result and calls handleResult before the
        // check below.
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            // Every other result, media picks and account linking (88) included, triggers a fresh
            // account load.
            loadAccounts();
        }
    }

    @Override
    protected void onCreate(Bundle savedBundleInstance) {
        // super.onCreate creates the base media handler that handleResult relies on.
        super.onCreate(savedBundleInstance);
        // Must come before the findViewById calls, which would otherwise return null.
        setContentView(R.layout.activity_video_distributor);
        // Created before loadAccounts at the end of onCreate, which needs it.
        distributorPresenter = new CharLimitDialog(this, this);

        mediaContainer = (RelativeLayout) findViewById(R.id.mediaContainer);

        titleField = (EditText) findViewById(R.id.titleEditText);
        descriptionField = (EditText) findViewById(R.id.descriptionEditText);
        exclusiveCheckBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);

        titleCounter = (TextView) findViewById(R.id.titleTextCounter);
        titleCounter.setText("0");

        titleField.addTextChangedListener(new DescriptionWatcher(titleCounter));
        addButton = (TextView) findViewById(R.id.addBtn);
        addButton.setOnClickListener(new VideoDistributorAccountClickListener(this));

        TextView nextButton = (TextView) findViewById(R.id.nextBtn);
        nextButton.setOnClickListener(new VideoDistributorActionClickListener(this));

        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new VideoDistributorCancelListener(this));

        changeVideoButton = (RelativeLayout)findViewById(R.id.changeVideoButton);
        // Runs the launch source again, so the button does something only when the screen was
        // opened with source 1 or 2.
        changeVideoButton.setOnClickListener(new UploadVideoPickListener(this));


        accountGrid = (GridView)findViewById(R.id.gridView);

        // Accounts load on every creation; the base onPostCreate dispatches the source intent
        // after this.
        loadAccounts();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
