/*
 * WebView value callback for SocialAuthActivity that logs the Boolean result of removing all
 * cookies.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.webkit.ValueCallback;

import syvivel.labs.crave.util.CraveLog;

class SocialAuthCookieCallback implements ValueCallback {
    final SocialAuthActivity activity;

    SocialAuthCookieCallback(SocialAuthActivity activity) {
        this.activity = activity;
    }

    public void onCookiesRemoved(Boolean b)
    {
        CraveLog.logMessage("removeAllCookies: " + b);
    }

    @Override
    public void onReceiveValue(Object o) {
        // The raw ValueCallback delivers an Object, so it is cast to Boolean; a value of any other
        // type would throw ClassCastException.
        onCookiesRemoved((Boolean)o);
    }
}
