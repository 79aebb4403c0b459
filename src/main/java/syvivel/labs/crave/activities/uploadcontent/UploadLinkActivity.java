/*
 * Builds a link post. Text typed or pasted into urlEditText is scanned by
 * UploadLinkPresenter.extractUrl, and each URL found schedules a preview on handler after 500 ms,
 * cancelling any earlier pending one. The LinkCallback methods this class implements receive the
 * outcomes: onUrlChanged offers a paste bar, onVisibilityChanged drives the progress wheel,
 * onLinkLoaded stores the preview card and enables posting, and onDone disables it. submitLink
 * then starts UploadLinkService with the raw text, a chosen URL and the exclusive flag.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.rey.material.widget.CheckBox;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.actions.UploadLinkPresenter;
import syvivel.labs.crave.customviews.MediaUploadContainer;
import syvivel.labs.crave.customviews.mediaviews.CardsLinkMedia;
import syvivel.labs.crave.listeners2.LinkCallback;
import syvivel.labs.crave.services.UploadLinkService;

public class UploadLinkActivity extends ExclusiveCheckActivity
    implements TextWatcher, LinkCallback {

    EditText urlEditText;
    UploadLinkPresenter linkPresenter;
    private MediaUploadContainer mediaContainer;
    private TextView postButton;
    private ProgressWheel progressWheel;
    private Handler handler;
    RelativeLayout pasteLayout;
    private TextView pasteUrlText;
    private ImageView pasteCloseButton;
    /**
     * The last card passed to onLinkLoaded, or null; submitLink prefers its URL over one extracted
     * from the text.
     */
    CardsLinkMedia linkMedia;
    private LinearLayout exclusiveLine;
    private CheckBox exclusiveCheckBox;
    private View exclusiveLineDivider;

    public static Intent createIntent(Context context) {
        return new Intent(context, UploadLinkActivity.class);
    }

    /**
     * Enabling also resets the label to upload_post, which replaces the "Posting..." text set by
     * submitLink. Disabling only greys the button and keeps whatever label it already has.
     */
    private void setPostEnabled(boolean enabled) {
        postButton.setEnabled(enabled);
        if (enabled) {
            postButton.setTextColor(Color.WHITE);
            postButton.setText(getString(R.string.upload_post));
        } else {
            postButton.setTextColor(Color.GRAY);
        }
    }

    /**
     * Debounce: removeCallbacksAndMessages(null) drops every pending runnable on this handler. So
     * if edits yield the URLs a, ab and abc within 500 ms of each other, only the runnable for abc
     * runs, 500 ms after the last change.
     */
    private void scheduleLinkPreview(String url) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new UploadLinkErrorRunnable(this, url), 500);
    }

    /**
     * The button is disabled and relabelled first, so a second tap cannot start another upload
     * while this one is being built.
     */
    final void submitLink() {

        //set post text
        postButton.setText("Posting...");
        postButton.setTextColor(Color.GRAY);
        postButton.setEnabled(false);

        //check for link in preview card and url in edit text
        String url;
        // The loaded card's URL wins. Only when there is no card, or the card's URL is empty, is
        // the URL pulled again from the edit text. The service receives the full text as well as
        // this URL.
        if (null != linkMedia && !TextUtils.isEmpty(linkMedia.getUrl())) {
            url = linkMedia.getUrl();
        } else {
            url = linkPresenter.extractUrl(urlEditText.getText().toString());
        }

        // create intent
        final Intent intent = UploadLinkService.createIntent(this,
            urlEditText.getText().toString(),
            url,
            exclusiveCheckBox.isChecked()
        );

        //start service
        if (null != intent) {
            // Success returns RESULT_OK to the caller; a null service intent goes through
            // resetAndFinish instead, with no result set.
            startService(intent);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            resetAndFinish();
        }
    }

    private void resetAndFinish() {
        setPostEnabled(false);
        finish();
    }

    @Override
    public void onUrlChanged(String link) {
        pasteLayout.setVisibility(View.VISIBLE);
        pasteUrlText.setText(link);
        // New listeners are set on every call, each bound to the link passed in, so the paste bar
        // always acts on the most recent link.
        pasteLayout.setOnClickListener(new UploadLinkPasteListener(this, link));
        pasteCloseButton.setOnClickListener(new UploadLinkGoListener(this));
    }

    @Override
    public void onLinkLoaded(CardsLinkMedia linkMedia) {
        // The card joins the container only when both the card and the container exist. The field
        // is assigned regardless, so a null load clears the stored card and disables posting.
        if (null != linkMedia && null != mediaContainer) {
            mediaContainer.addView(linkMedia);
        }
        this.linkMedia = linkMedia;
        if (null != this.linkMedia) {
            setPostEnabled(true);
        } else {
            setPostEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            progressWheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //DO NOTHING
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Any edit hides the paste bar. A preview is scheduled only when extractUrl finds a URL,
        // so text without one leaves any earlier pending preview in place.
        if (null != pasteLayout && pasteLayout.getVisibility() == View.VISIBLE) {
            hidePasteLayout();
        }
        final String fullText = text.toString();
        if (!TextUtils.isEmpty(linkPresenter.extractUrl(fullText))) {
            scheduleLinkPreview(linkPresenter.extractUrl(fullText));
        }
    }

    public void hidePasteLayout() {
        pasteLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDone() {
        setPostEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_link);

        // Presenter and handler are created before any listener is attached, since onTextChanged
        // and the callbacks use both.
        linkPresenter = new UploadLinkPresenter(this, this);
        handler = new Handler();

        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        urlEditText = (EditText) findViewById(R.id.editTextUrl);
        mediaContainer = (MediaUploadContainer) findViewById(R.id.mediaUploadContainer);
        pasteLayout = (RelativeLayout) findViewById(R.id.pasteLayout);
        pasteUrlText = (TextView) findViewById(R.id.pasteUrl);
        pasteCloseButton = (ImageView) findViewById(R.id.pasteCloseBtn);
        postButton = (TextView) findViewById(R.id.btnPost);
        exclusiveLine = (LinearLayout) findViewById(R.id.exclusive_line);
        exclusiveCheckBox = (CheckBox) findViewById(R.id.exclusiveCheckBox);
        exclusiveLineDivider = findViewById(R.id.exclusive_line_div);

        exclusiveCheckBox.setChecked(false);

        if (!CraveApplication.isExclusiveAllowed()) {
            exclusiveLine.setVisibility(View.GONE);
            exclusiveLineDivider.setVisibility(View.GONE);
        }

        // Posting stays disabled until onLinkLoaded receives a card.
        setPostEnabled(false);
        postButton.setOnClickListener(new UploadLinkSubmitListener(this));
        urlEditText.addTextChangedListener(this);

        final ImageView back = (ImageView) findViewById(R.id.btnBack);
        back.setOnClickListener(new UploadLinkCloseListener(this));
        // Called last, after every field and listener is in place, so any callback it triggers
        // finds them assigned. onResume calls it again, so on first start it runs twice.
        linkPresenter.pasteFromClipboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != linkPresenter) {
            linkPresenter.pasteFromClipboard();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending preview runnables so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
