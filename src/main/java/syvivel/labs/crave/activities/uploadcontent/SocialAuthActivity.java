/*
 * Runs a web sign-in for one social platform. onCreate clears cookies, enables JavaScript in a
 * WebView with a SocialAuthWebViewClient, puts the platform name in the title and loads the given
 * url. Results arrive through SyncCallback. A list of accounts opens AccountMembersActivity for
 * request 19, a single account finishes with RESULT_OK, and an error hides the page and shows a
 * dialog. showProgress and showWebView swap the progress wheel and the page, and loadFailed keeps
 * the page hidden after an error.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.actions.AccountLinkPresenter;
import syvivel.labs.crave.activities.BaseCraveActivity;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.SyncCallback;
import syvivel.labs.crave.util.Helpers;

public class SocialAuthActivity extends BaseCraveActivity implements SyncCallback {
    AccountLinkPresenter presenter;
    private WebView webView;
    private ProgressWheel progressWheel;
    private String platform;
    /**
     * Set by onError and never cleared, so showWebView cannot bring the page back after a failure.
     */
    private boolean loadFailed = false;

    /**
     * Both url and platform must be non-empty. Otherwise null is returned and callers start
     * nothing.
     */
    public static Intent createIntent(Context context, String platform, String url) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(platform)) {
            Intent intent = new Intent(context, SocialAuthActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("platform", platform);
            return intent;
        }
        return null;
    }

    @Override
    public void onSuccess(List<SocialAccount> accountList) {
        // AccountMembersActivity.createIntent returns null for a null or empty list, and in that
        // case this screen stays open.
        Intent accountsIntent = AccountMembersActivity.createIntent(this, accountList);
        if (accountsIntent != null) {
            this.startActivityForResult(accountsIntent, 19);
        }
    }

    @Override
    public void onSingleAccount() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError() {
        this.loadFailed = true;
        this.webView.setVisibility(View.INVISIBLE);
        Helpers.showTextDialog(this, getResources().getString(R.string.account_management_error_get_url_title), String.format(getResources().getString(R.string.account_management_url_error), platform), getResources().getString(R.string.error_ok), new SocialAuthDialogCallback(this));
    }

    public void showProgress() {
        this.progressWheel.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.GONE);
    }

    public void showWebView() {
        this.progressWheel.setVisibility(View.GONE);
        if (!loadFailed)
            this.webView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK from request 19, and any other request, cancels and closes this
        // screen as well.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_social_auth);

        Intent intent = getIntent();
        if (TextUtils.isEmpty(intent.getStringExtra("url"))) {
            finish();
        }
        // Clearing cookies makes the page start without earlier session cookies. API 21 and later
        // use the asynchronous removeAllCookies with a callback, and older releases use the
        // CookieSyncManager path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(new SocialAuthCookieCallback(this));
        } else {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
        }
        (findViewById(R.id.btnBack)).setOnClickListener(new VideoDistributorCancelListener(this));
        String url = getIntent().getStringExtra("url");
        this.platform = getIntent().getStringExtra("platform");
        this.presenter = new AccountLinkPresenter(this);
        this.progressWheel = findViewById(R.id.progress_wheel);
        this.webView = findViewById(R.id.webView);
        this.webView = findViewById(R.id.webView);
        new SocialAuthWebViewClient(this);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new SocialAuthWebViewClient(this));
        // Turns off form-data saving, so the WebView does not keep what is typed into the sign-in
        // form.
        this.webView.getSettings().setSaveFormData(false);
        ((TextView) findViewById(R.id.title)).setText(String.format(getResources().getString(R.string.social_auth_activity_title), this.platform));
        this.webView.loadUrl(url);
    }
}
