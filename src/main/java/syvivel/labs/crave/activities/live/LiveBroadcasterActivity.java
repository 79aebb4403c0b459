/*
 * Runs the broadcaster side of a live stream. onCreate wires the controls and sends a
 * LiveGetRequest with this activity as its callback. onSuccess turns the reply into a
 * BroadcasterConfiguration, sizes it from the front camera, hands it to the Lanbevio SDK, attaches
 * a CraveBroadcastFragment and only then shows the record button. The SDK reports back through
 * onBroadcastStart, onBroadcastStop and onBroadcastError, which update the shared flags isLive,
 * isStopping and hasFatalError; onBroadcastStop also sends the LiveFinishRequest. Failures end in
 * the error dialog from showBroadcastError.
 */
package syvivel.labs.crave.activities.live;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.splay.jockiboijonna.R;

import io.lanbevio.sdk.Lanbevio;
import io.lanbevio.sdk.api.json.Stream;
import io.lanbevio.sdk.av.BroadcastListener;
import io.lanbevio.sdk.crave.BroadcasterConfiguration;
import io.lanbevio.sdk.exception.LanbevioException;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.uploadcontent.UploadLiveActivity;
import syvivel.labs.crave.customviews.LiveCounter;
import syvivel.labs.crave.customviews.TimerView;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.BroadcastListener2;
import syvivel.labs.crave.fragments.ChatEventListener;
import syvivel.labs.crave.fragments.CraveBroadcastFragment;
import syvivel.labs.crave.network.analytics.ContentLikeRequest;
import syvivel.labs.crave.network.analytics.DislikeContentRequest;
import syvivel.labs.crave.network.analytics.LiveFinishRequest;
import syvivel.labs.crave.network.analytics.LiveGetRequest;
import syvivel.labs.crave.network.analytics.LiveStartRequest;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.StreamUrlResponse;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.Helpers;

public class LiveBroadcasterActivity extends LiveBaseActivity implements BroadcastListener, BroadcastListener2, ChatEventListener, ResponseCallback {
    private ImageView changeCameraButton;
    private ImageView flashButton;
    /**
     * Null until onSuccess gets a valid configuration, and each method here that uses it checks
     * for null first.
     */
    CraveBroadcastFragment broadcastFragment;
    /**
     * Assigned only in setupRecordButton, which runs after a valid configuration, so the icon
     * methods check it for null.
     */
    private ImageView recordButton;
    /**
     * Set by startStreamRequest and never cleared, so at most one LiveStartRequest goes out per
     * activity.
     */
    private boolean isUploading;
    private boolean isRecordingStarted = false;
    boolean isBroadcastStarting = false;
    /**
     * Guards onBroadcastStop so that a LiveFinishRequest is sent only while it is false; the first
     * stop sets it.
     */
    boolean isStopping = false;
    private BroadcastListener lanbevioListener;
    /**
     * Set only by onFatalIssue. Once it is true, onBroadcastStop sends no finish request and posts
     * no player refresh.
     */
    private boolean hasFatalError = false;
    ImageView likesButton;
    LinearLayout togglesLayout;
    TimerView timerView;
    boolean isLive = false;
    RelativeLayout liveCounterLayout;
    LiveCounter liveCounter;

    /**
     * The whole likes layout takes the click. The icon switches to the selected drawable only when
     * the user already liked the entity; otherwise the layout's own image stays.
     */
    private void setupLikesButton() {
        View vb = findViewById(R.id.likesLayout);
        vb.setOnClickListener(new LikeToggleListener(this));
        likesButton = (ImageView) vb.findViewById(R.id.likes);

        if (entity.isLikedByUser()) {
            likesButton.setImageResource(R.drawable.live_view_likes_indicator_selected);
        }
    }

    final void loadStreamDetails() {
        ContentLikeRequest request = ContentLikeRequest.create(entity.getEntityId());
        sendRequest(request, new BroadcasterUnlikeCallback(this));
    }

    final void loadStreamStatus() {
        DislikeContentRequest request = DislikeContentRequest.create(entity.getEntityId());
        sendRequest(request, new BroadcasterLikeCallback(this));
    }

    private void setupChangeCameraButton() {
        changeCameraButton = (ImageView) findViewById(R.id.changeCameraBtn);

        // With a single camera there is nothing to switch to, so the button is hidden and gets no
        // listener.
        if (Camera.getNumberOfCameras() == 1) {
            changeCameraButton.setVisibility(View.GONE);
        } else {
            changeCameraButton.setOnClickListener(new CameraSwitchClickListener(this));
        }
    }

    private void setupFlashButton() {
        flashButton = (ImageView) findViewById(R.id.toggleFlashBtn);
        flashButton.setOnClickListener(new FlashToggleClickListener(this));
    }

    private void setupTogglesButton() {
        togglesLayout = (LinearLayout) findViewById(R.id.togglesLayout);
        ImageView toggles = (ImageView) findViewById(R.id.togglesBtn);
        toggles.setVisibility(View.VISIBLE);
        toggles.setOnClickListener(new CommentsToggleClickListener(this));
    }

    private void setupRecordButton() {
        recordButton = (ImageView) findViewById(R.id.recordBtn);
        // The button is made visible only here, and this runs from onSuccess after the fragment
        // exists, so recording can't be asked for earlier.
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setOnClickListener(new RecordClickListener(this));
    }

    /**
     * Recording starts only when a fragment exists and the broadcast is not live. Every other case
     * goes through onFatalIssue, which marks a fatal error and shows the error dialog.
     */
    final void toggleRecording() {
        if (broadcastFragment != null && !isLive) {
            broadcastFragment.startRecording();
            showStopIcon();
        } else {
            onFatalIssue();
        }
    }

    final void confirmStopLive() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title(R.string.menu_stop_live_title)
                .content(R.string.menu_stop_live_content)
                .positiveText(R.string.menu_yes)
                .negativeText(R.string.menu_no)
                .positiveColorRes(R.color.feed_pager_tab_background)
                .negativeColorRes(R.color.feed_pager_tab_background)
                .callback(new StopRecordingDialogCallback(this))
                .build()
                .show();
    }

    final void startStreamRequest() {
        if (!isUploading) {
            isUploading = true;
            LiveStartRequest request = LiveStartRequest.create(entity.getEntityId());
            sendRequest(request, new StreamErrorCallback(this));
        }
    }

    /**
     * Switches the record button to the stop icon and starts the on-screen counter, whose
     * callbacks go to LiveCounterListener.
     */
    final void showLiveCounter() {
        showStopIcon();
        liveCounterLayout.setVisibility(View.VISIBLE);
        liveCounter.startCounting(1000L, new LiveCounterListener(this));
    }

    private void showStopIcon() {
        if (recordButton != null) {
            recordButton.setImageResource(R.drawable.live_stop_selector);
        }
    }

    final void showStartIcon() {
        if (recordButton != null) {
            recordButton.setImageResource(R.drawable.live_start_selector);
        }
    }

    /**
     * Each view is null-checked, so this can run even when the counter views were not found.
     */
    final void hideLiveCounter() {
        if (liveCounter != null) {
            liveCounter.reset();
        }
        if (liveCounterLayout != null) {
            liveCounterLayout.setVisibility(View.GONE);
        }
    }

    final void showBroadcastError() {
        // Recording is stopped first, and only when the broadcast is live and the fragment reports
        // that it is recording. The dialog is shown in every case, and its OK goes to
        // ExitDialogCallback.
        if (isLive && broadcastFragment != null) {
            if (broadcastFragment.isRecording()) {
                broadcastFragment.stopRecording();
            }
        }

        Helpers.showThreeButtonDialog(this,
                R.string.error_broadcast_title,
                R.string.error_broadcast,
                R.string.error_ok, new ExitDialogCallback(this));
    }

    /**
     * Returns null when entityId is null or empty, so callers must check before starting it;
     * otherwise the id travels as the "entityId" extra.
     */
    public static Intent createIntent(Context context, String entityId) {
        Intent intent = null;

        if (!TextUtils.isEmpty(entityId)) {
            intent = new Intent(context, LiveBroadcasterActivity.class);
            intent.putExtra("entityId", entityId);
        }

        return intent;
    }

    static void launchUploadScreen(LiveBroadcasterActivity activity, PublishPostResponse res) {
        activity.openUploadScreen(res);
    }

    /**
     * Passes the post's entity id, the video's id and its title to
     * UploadLiveActivity.createIntent. The activity finishes in both branches, and it starts the
     * upload screen first only when an intent came back. getMedia must return a Video, or the cast
     * throws ClassCastException.
     */
    private void openUploadScreen(PublishPostResponse res) {
        Video video = (Video) res.getPost().getMedia();
        String imageUrl = res.getPost().getEntityId();
        String title = video.getTitle();

        Intent onDemandIntent = UploadLiveActivity.createIntent(this, imageUrl, video.getId(), title);

        if (onDemandIntent != null) {
            startActivity(onDemandIntent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onFatalIssue() {
        hasFatalError = true;
        showBroadcastError();
    }

    @Override
    public void onLatencyIssue() {
        // Error id 1 tags this network message, so onNoErrors can hide exactly this one. It
        // is not shown again while any message is visible.
        if (getErrorMessage() != null && !getErrorMessage().isShowing()) {
            getErrorMessage().show(getString(R.string.error_live_network_issues),
                    getString(R.string.error_live_network_issues_desc), 1);
        }
    }

    @Override
    public void onNoErrors() {
        if (getErrorMessage() != null && getErrorMessage().isShowing()) {
            // Only the network message from onLatencyIssue is hidden. Other errors stay on
            // screen.
            if (getErrorMessage().getErrorId() == 1) {
                getErrorMessage().hide();
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Failure of the LiveGetRequest sent in onCreate, which is the only request here that uses
        // the activity itself as callback.
        showBroadcastError();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The first configuration takes the client id and session token from CraveApplication, and
        // the session id, bitrate range, segment duration and size from the response. Nothing is
        // set up unless it is valid.
        StreamUrlResponse res = new StreamUrlResponse(response);
        BroadcasterConfiguration config = new BroadcasterConfiguration(CraveApplication.getClientId(),
                CraveApplication.getSession().getToken(), res.getSessionId(), res.isUseAdaptive(), res.getMinBitrate(),
                res.getMaxBitrate(), res.getSegmentDuration(), res.getWidth(), res.getHeight());

        if (config.isValid()) {
            // -1 means no size was found. Both stay -1 when no camera faces front or the front
            // camera lists no picture sizes.
            int width = -1, height = -1;
            int cameraCount = Camera.getNumberOfCameras();

            for (int i = 0; i < cameraCount; i++) {
                Camera.CameraInfo camInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, camInfo);

                if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    Camera cam = Camera.open(i);
                    Camera.Parameters params = cam.getParameters();

                    // Each pass overwrites width and height, so they end as the last listed size
                    // of the last front camera; for example, sizes 640x480 then 1280x720 leave
                    // 1280x720.
                    for (int j = 0; j < params.getSupportedPictureSizes().size(); j++) {
                        Camera.Size size = params.getSupportedPictureSizes().get(j);
                        width = size.width;
                        height = size.height;
                    }

                    // The camera is opened only to read its parameters and is released straight
                    // away.
                    cam.release();
                }
            }

            if (-1 != width && -1 != height) {
                res.scaleHeight(width, height);
                // scaleHeight changes the response's width and height, so the configuration is
                // rebuilt with those values and every other field copied from the first one.
                config = new BroadcasterConfiguration(config.getAppId(), config.getUserToken(), config.getSessionId(),
                        config.isAdaptive(), config.getMinBitrate(), config.getMaxBitrate(), config.getSegmentDuration(),
                        res.getWidth(), res.getHeight());
            }

            // The SDK is set up from the final configuration. Its previous listener is kept in
            // lanbevioListener, and then this activity replaces it.
            Lanbevio.setupFromBroadcasterConfiguration(this, config);
            lanbevioListener = Lanbevio.getBroadcastListener();
            Lanbevio.setBroadcastListener(this);
            broadcastFragment = CraveBroadcastFragment.getInstance(config, this);
            getFragmentManager().beginTransaction().replace(R.id.broadcastFrame, broadcastFragment).commit();
            broadcastFragment.changeCamera();
            setupRecordButton();
        } else {
            // An invalid configuration goes straight to the error dialog, with no fragment and no
            // record button.
            showBroadcastError();
        }
    }

    @Override
    protected void toggleChat() {
        super.toggleChat();

        // The chat input follows the chat frame: it is hidden when the base toggle left the frame
        // GONE and shown otherwise.
        if (chatFrame.getVisibility() == View.GONE) {
            hideChatInput();
        } else {
            showChatInput();
        }
    }

    @Override
    public void onBackPressed() {
        // While a live broadcast runs, Back asks for confirmation through confirmStopLive instead
        // of closing.
        if (broadcastFragment != null && isLive) {
            confirmStopLive();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBroadcastError(LanbevioException e) {
        // Only isLive is cleared. This path shows no dialog and sends no finish request.
        isLive = false;
        // SDK callbacks may arrive off the main thread, so the toast is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LiveBroadcasterActivity.this, "Error:" + e, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBroadcastLive(Stream stream) {

    }

    @Override
    public void onBroadcastStart() {
        isBroadcastStarting = false;
        runOnUiThread(new ShowPlayerRunnable(this));
    }

    @Override
    public void onBroadcastStop() {
        CraveLog.logMessage("LiveBroadcasterActivity: OnBroadcastStop() called.");
        // isLive drops first, so Back and toggleRecording treat the broadcast as over.
        isLive = false;

        if (hasFatalError) {
            CraveLog.logMessage("LiveBroadcasterActivity: Fatal issue detected.");
        } else {
            // After the first stop has set isStopping, later stops send no further
            // LiveFinishRequest but still post RefreshPlayerRunnable.
            if (!isStopping) {
                isStopping = true;
                LiveFinishRequest request = LiveFinishRequest.create(entity.getEntityId());
                request.setAuthenticated(true);
                sendRequest(request, new StopRequestCallback(this));
            }

            runOnUiThread(new RefreshPlayerRunnable(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base onCreate already finished the activity, setup stops here, before any view is
        // looked up or entity is read.
        if (isFinishing()) {
            return;
        }
        timerView = (TimerView) findViewById(R.id.timer);
        liveCounter = (LiveCounter) findViewById(R.id.liveCounter);
        liveCounterLayout = (RelativeLayout) findViewById(R.id.liveCounterLayout);
        setupChangeCameraButton();
        setupFlashButton();
        setupTogglesButton();
        setupLikesButton();
        hideChatInput();
        findViewById(R.id.share).setOnClickListener(new BroadcasterShareClickListener(this));
        // With the back button hidden, leaving goes through onBackPressed, which asks for
        // confirmation while live.
        findViewById(R.id.backBtn).setVisibility(View.GONE);
        LiveGetRequest request = LiveGetRequest.create(entity.getEntityId());
        sendRequest(request, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the SDK so its callbacks no longer reach the destroyed activity.
        Lanbevio.setBroadcastListener(null);
    }

    @Override
    public void onPendingQueuedFiles() {
        handlePendingUploads();
    }

    /**
     * Segments are still being sent after the stop: the screen waits under the loading cover until
     * onBroadcastStop or an error follows.
     */
    private void handlePendingUploads() {
        CraveLog.logMessage("LiveBroadcasterActivity: waiting for queued segments.");
        showLoadingCover();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the fragment reports that the broadcast stopped while in the background, the screen
        // closes on return.
        if (broadcastFragment != null && broadcastFragment.isStoppedInBackground()) {
            finish();
        }
    }
}
