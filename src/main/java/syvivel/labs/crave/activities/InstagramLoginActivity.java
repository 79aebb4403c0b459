/*
 * Runs the Instagram implicit OAuth flow in the inherited web view and returns the access token to
 * the caller. createIntent builds the authorize URL from the client id and redirect URI string
 * resources with response_type=token, and hides the footer. shouldOverrideUrl checks each
 * navigation for the redirect URI.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.util.CraveLog;

public class InstagramLoginActivity extends WebViewActivity {
  public static Intent createIntent(BaseCraveActivity context) {
    String url = "https://api.instagram.com/oauth/authorize/?client_id=" + context.getString(R.string.instagram_client_id) + 
                 "&redirect_uri=" + context.getString(R.string.instagram_redirect_uri) + "&response_type=token";
    Intent intent = new Intent(context, InstagramLoginActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("show_footer", false);
    return intent;
  }

  @Override
  protected void setTitleText(String url) {
    // the title is not updated
  }

  @Override
  protected boolean shouldOverrideUrl(String url) {
    // redirect URLs carry the access token
    if (!url.startsWith(getString(R.string.instagram_redirect_uri))) {
      CraveLog.logMessage(url);
    }

    // indexOf also matches inside "access_token=", so "...#access_token=abc" yields "abc". A
    // non-empty token is returned with RESULT_OK. The redirect is intercepted even when the token
    // is empty.
    if (url.startsWith(getString(R.string.instagram_redirect_uri))) {
      int position = url.indexOf("token=");
      if (-1 != position) {
        String token = url.substring(position + "token=".length());
        if (!TextUtils.isEmpty(token)){
          Intent intent = new Intent();
          intent.putExtra("access_token", token);
          setResult(RESULT_OK, intent);
          finish();
        }
        return true;
      }
    }

    return super.shouldOverrideUrl(url);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_instagram_login;
  }
}
