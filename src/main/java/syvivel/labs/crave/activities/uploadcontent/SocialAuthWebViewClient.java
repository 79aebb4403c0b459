/*
 * WebViewClient for the sign-in page. It shows progress when a page starts loading and the web
 * view when loading finishes, and it routes every followed link through the presenter before
 * loading the link itself.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SocialAuthWebViewClient extends WebViewClient {
    final SocialAuthActivity activity;

    SocialAuthWebViewClient(SocialAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.showWebView();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A timestamp parameter gives each navigation a distinct URL: "/cb" becomes
        // "/cb?temp=123", while "/cb?a=1" becomes "/cb?a=1&temp=123".
        String cUrl = url + (url.contains("?") ? "&" : "?") + "temp=" + System.currentTimeMillis();
        Log.d("ManageAccountsActivity", cUrl);

        // If the presenter does not take the URL, the view loads it. Returning true either way
        // stops the WebView from loading the unmodified URL.
        if(!activity.presenter.handleUrl(cUrl)) {
            view.loadUrl(cUrl);
        }

        return true;
    }
}
