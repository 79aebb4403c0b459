/*
 * Shows a web page in a WebView, either a plain URL or the link inside a stream entity, with back,
 * forward and close controls. In entity mode a footer also shows like, repost and comment counts,
 * and footer actions go to PostActionsController or the share helpers using the entity loaded in
 * onCreate. The two factories put a url or an entityId into the intent, plus show_footer; onCreate
 * reads them, sets up the WebView clients and the nav buttons, and loads the page. The footer is
 * shown only while the current page matches the starting URL and footers are enabled.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.customviews.FooterActionListener;
import syvivel.labs.crave.customviews.WebViewFooterView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.actions.PostActionsController;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;

/**
 * Besides handling its own button clicks, this activity is the footer listener, entity listener
 * and account callback, so footer events come back through the methods below.
 */
public class WebViewActivity extends BaseCraveActivity
        implements View.OnClickListener, EntityListener, FooterActionListener, AccountCallback {

    WebView webView;
    /**
     * The starting URL, set once in onCreate; updateFooterForUrl compares later URLs against it.
     */
    String url;
    /**
     * Stays null in plain URL mode; it is loaded from EntityRegistry only when an entityId was
     * passed.
     */
    StreamEntity entity;
    ProgressBar progressBar;
    private TextView titleView;
    private ImageView commentButton;
    private PostActionsController entityManager;
    private WebViewFooterView footerView;
    /**
     * Taken from the show_footer extra, and true when that extra is missing.
     */
    private boolean showFooter;
    private ImageView closeButton;
    private ImageView backButton;
    private ImageView forwardButton;
    boolean pageLoaded = false;

    /**
     * Returns null for a null URL, so callers must check the result before starting it; the footer
     * is turned off for plain URLs.
     */
    public static Intent newUrlIntent(Context context, String url) {
        if (url == null) {
            return null;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("show_footer", false);

        return intent;
    }

    /**
     * Only the entity id is passed, so the entity must already be in EntityRegistry when onCreate
     * runs; a null id returns null.
     */
    public static Intent newEntityIntent(BaseCraveActivity activity, String entityId) {
        if (entityId == null) {
            return null;
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("entityId", entityId);
        intent.putExtra("show_footer", true);
        return intent;
    }

    /**
     * Example: started on a link with the footer on, moving to another page hides the footer and
     * coming back to the same URL shows it again; if either URL is null, nothing changes.
     */
    final void updateFooterForUrl(String url) {

        if (url != null && this.url != null) {
            if (!url.equals(this.url) || !showFooter) {
                hideFooter();
            } else {
                showFooter();
            }
        }
    }

    /**
     * Reads every count and flag from entity, so entity must be set before this runs; this
     * activity becomes the footer's click listener.
     */
    private void setupFooter() {
        showFooter();
        footerView.setLikesCount(entity.getLikeCount());
        footerView.setRepostsCount(entity.getRepostCount());
        footerView.setCommentsCount(entity.getCommentCount());
        footerView.setLiked(entity.isLikedByUser());
        footerView.setReposted(entity.isRepostedByUser());
        footerView.setFooterClickListener(this);
        // Each call installs a new comments listener on the button.
        commentButton.setOnClickListener(new CommentsClickListener2(this));
    }

    /**
     * Uses the selector drawable when a direction is possible and the highlighted arrow when it is
     * not, then hides both buttons when there is no history in either direction.
     */
    final void updateNavButtons() {
        if (webView.canGoBack())
        backButton.setImageDrawable(getResources().getDrawable(R.drawable.web_view_left_button_selector));
        else
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.web_view_arrow_left_highlighted));
        if (webView.canGoForward())
            forwardButton.setImageDrawable(getResources().getDrawable(R.drawable.web_view_right_button_selector));
        else
            forwardButton.setImageDrawable(getResources().getDrawable(R.drawable.web_view_arrow_right_highlighted));

        if (webView.canGoBack() || webView.canGoForward()) {
            showNavButtons();
        } else {
            hideNavButtons();
        }
    }

    private void showNavButtons() {
        backButton.setVisibility(View.VISIBLE);
        forwardButton.setVisibility(View.VISIBLE);
    }

    private void hideNavButtons() {
        backButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
    }

    private void showFooter() {
        footerView.setVisibility(View.VISIBLE);
        commentButton.setVisibility(View.VISIBLE);
    }

    private void hideFooter() {
        footerView.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
    }

    /**
     * titleView is looked up in onCreate, so this must be called after onCreate has run.
     */
    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void onEntityBlocked(StreamEntity entity) {

    }

    @Override
    public void onLikedChanged(StreamEntity entity, boolean liked) {
        // Toggles the like for the entity that was passed in, which the footer overload below sets
        // to this activity's own entity.
        entityManager.toggleLike(entity, liked);
    }

    @Override
    public void onUserListRequested(UserListType type) {
        // Opens the user list for this activity's entity, with a null last argument.
        openUsersList(entity.getEntityId(), type, null);
    }

    @Override
    public void onUserListRequested(String logId, UserListType type) {

    }

    @Override
    public void onUpdated(StreamEntity entity) {

    }

    @Override
    public void onRepostedChanged(StreamEntity entity, boolean reposted) {
        entityManager.toggleRepost(this, entity, reposted);
    }

    @Override
    public void onPublished(StreamEntity entity) {

    }

    @Override
    public void onLikedChanged(boolean liked) {
        // Footer events carry no entity, so these overloads pass the one this activity is showing.
        onLikedChanged(entity, liked);
    }

    @Override
    public void onRepostedChanged(boolean reposted) {
        onRepostedChanged(entity, reposted);
    }

    @Override
    public void onEntityDeleted(StreamEntity entity) {

    }

    /**
     * Returns false in this class; subclasses may override it.
     */
    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onShareClicked() {
        Helpers.shareText(this, entity.getShareLink());
    }

    @Override
    public void onCommentsClicked() {
        // Clicking the comment button from code sends footer comment taps through the same
        // listener that setupFooter installs.
        commentButton.performClick();
    }

    /**
     * onCreate inflates this layout, so a subclass that overrides it must still provide every view
     * id that onCreate looks up.
     */
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void openEntityProfile(StreamEntity entity) {
        // Shares the link of the entity passed in, the same way onShareClicked shares this
        // activity's entity.
        Helpers.shareText(this, entity.getShareLink());
    }

    @Override
    public void onBackPressed() {
        // If we want to go back in the WebView
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // else, finish
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the three buttons registered in onCreate, telling them apart by view
        // id.
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnBack:
                webView.goBack();
                break;
            case R.id.btnForward:
                webView.goForward();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        entityManager = new PostActionsController(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        webView = (WebView) findViewById(R.id.webView);
        // Sets a nearly transparent black background, with an alpha of 1 out of 255.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        titleView = (TextView) findViewById(R.id.txtTitle);
        footerView = (WebViewFooterView) findViewById(R.id.footerView);
        commentButton = (ImageView) findViewById(R.id.btnAddComment);
        backButton = (ImageView) findViewById(R.id.btnBack);
        forwardButton = (ImageView) findViewById(R.id.btnForward);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Entity mode wins when both extras are present; the entity's media is cast to Link, so it
        // must be a link entity.
        if (getIntent().hasExtra("entityId")) {
            entity = EntityRegistry.getItem(getIntent().getStringExtra("entityId"));
            url = ((Link) entity.getMedia()).getUrl();
        } else if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        } else {
            // With neither extra present, finish is requested.
            finish();
        }

        // Read after the extras; both factories set it explicitly, and it defaults to true when
        // missing.
        showFooter = getIntent().getBooleanExtra("show_footer", true);

        webView.setWebChromeClient(new BrowserChromeClient(this));
        // JavaScript is turned on before loadUrl, so the first page can already run scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        // Called before loading, when the new WebView has no history, so both nav buttons start
        // hidden.
        updateNavButtons();
        webView.loadUrl(url);

        // The footer is set up after the page load has started.
        if (showFooter)
            setupFooter();
    }

    @Override
    public void onFooterRefresh() {
        // A refresh rebuilds the footer from the entity's current state and shows it again.
        setupFooter();
    }
}
