/*
 * Keeps the browser activity's controls in step with its web view. A page start shows the progress
 * bar and refreshes the navigation buttons and footer, a page finish hides the bar and sets the
 * title, and link clicks are intercepted.
 */
package syvivel.labs.crave.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient
{
    final WebViewActivity activity;

    BrowserWebViewClient(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url)
    {
        super.onPageFinished(webView, url);
        // Once this is set, later link clicks no longer overwrite the activity's stored url.
        this.activity.pageLoaded = true;
        this.activity.setTitleText(webView.getTitle());
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.updateNavButtons();
        this.activity.updateFooterForUrl(url);
        // Appends four line-break elements to the end of the page body after every finished load.
        webView.loadUrl("javascript: document.body.appendChild(document.createElement(\"BR\")); document.body.appendChild(document.createElement(\"BR\"));document.body.appendChild(document.createElement(\"BR\"));document.body.appendChild(document.createElement(\"BR\"));");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap)
    {
        super.onPageStarted(webView, url, bitmap);
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.updateNavButtons();
        this.activity.updateFooterForUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        // Returning true below cancels the web view's own navigation, so a link loads only through
        // the loadUrl call here, and not at all when shouldOverrideUrl returns true.
        if (!this.activity.shouldOverrideUrl(url))
        {
            if (!this.activity.pageLoaded)
            {
                this.activity.url = url;
            }
            this.activity.setTitleText(webView.getTitle());
            this.activity.webView.loadUrl(url);
        }
        return true;
    }
}
