/*
 * Robolectric tests of the Facebook and Instagram buttons on LoginActivity, each starting Backend
 * first. For Facebook, a click with no current AccessToken starts nothing and stores no session,
 * while a click with one set signs in and opens MainActivity. For Instagram, the button starts
 * InstagramLoginActivity, whose WebView loads the authorize page and whose WebViewClient watches
 * for the redirect URI. The web screen's result is then handed back to LoginActivity, which signs
 * in.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.AccessToken;
import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    private static Intent nextIntent(Activity activity) throws InterruptedException {
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void facebookLoginIsCancelledWithoutATokenAndSignsInWithOne() throws Exception {
        Backend.start();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btnFacebookLogin).performClick();
        // Idling the main looper runs whatever the click posted, before the test checks that
        // nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(CraveApplication.getSession());

        // nanoTime keeps the token and user id different on every run.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-" + System.nanoTime(), "fb" + System.nanoTime()));
        try {
            login.findViewById(R.id.btnFacebookLogin).performClick();
            assertEquals(MainActivity.class.getName(), nextIntent(login).getComponent().getClassName());
            assertNotNull(CraveApplication.getSession().getToken());
        } finally {
            // The static current token is cleared even when an assertion fails, so it does not
            // reach later tests.
            AccessToken.setCurrentAccessToken(null);
        }
    }

    @Test
    public void instagramRedirectHandsTheTokenBackToSignIn() throws Exception {
        Backend.start();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btnInstagramLogin).performClick();
        Intent authorize = shadowOf(login).getNextStartedActivity();
        InstagramLoginActivity web = Robolectric.buildActivity(InstagramLoginActivity.class, authorize).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://api.instagram.com/oauth/authorize/"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String redirect = login.getString(R.string.instagram_redirect_uri);
        // A redirect with an empty token must leave the web screen open.
        client.shouldOverrideUrlLoading(webView, redirect + "#access_token=");
        assertFalse(web.isFinishing());

        client.shouldOverrideUrlLoading(webView, redirect + "#access_token=ig" + System.nanoTime());
        assertTrue(web.isFinishing());
        // The web screen's result code and intent are delivered to LoginActivity as the reply to
        // the authorize intent.
        shadowOf(login).receiveResult(authorize, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals(MainActivity.class.getName(), nextIntent(login).getComponent().getClassName());
        assertNotNull(CraveApplication.getSession().getToken());
    }
}
