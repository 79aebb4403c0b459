/*
 * Feeds a web view's load progress, reported by the platform from 0 to 100, into the browser
 * activity's progress bar.
 */
package syvivel.labs.crave.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient
{
    final WebViewActivity activity;

    BrowserChromeClient(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress)
    {
        super.onProgressChanged(webView, progress);
        this.activity.progressBar.setProgress(progress);
    }
}
