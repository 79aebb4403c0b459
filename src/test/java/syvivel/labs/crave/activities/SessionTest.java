/*
 * Robolectric tests of losing a session. In the first test, the account's token is logged out on
 * the server under another device name. The splash then still opens MainActivity, which must send
 * the app back to the splash with no session in memory or in storage. In the second test, the user
 * logs out from EditProfileActivity through its confirm dialog, and the server must stop answering
 * the old token. `nextIntent` waits for a started activity and takes it, and `ownProfile` adds the
 * session token as X-USERTOKEN.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.analytics.LogoutRequest;
import syvivel.labs.crave.network.analytics.ProfileRequest;
import syvivel.labs.crave.network.callbacks.ProfileResponse;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private static Intent nextIntent(Activity activity) throws InterruptedException {
        // The wait only peeks, so the intent is still queued for the `get` on the next line, which
        // takes it.
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ProfileRequest ownProfile(AuthSession session) {
        ProfileRequest request = ProfileRequest.create(session.getUsername());
        request.addHeader("X-USERTOKEN", session.getToken());
        return request;
    }

    @Test
    public void anExpiredSessionRestartsTheAppWithoutIt() throws Exception {
        AuthSession session = Backend.signUp("Expired");
        // The logout carries this account's own token but names a different device. The
        // server-side session ends while the app still holds the token.
        LogoutRequest elsewhere = LogoutRequest.create("other-device");
        elsewhere.addHeader("X-USERTOKEN", session.getToken());
        Backend.send(elsewhere);

        Intent main = nextIntent(Robolectric.setupActivity(SplashActivity.class));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Passing the splash's intent into MainActivity makes MainActivity meet the rejected
        // token.
        Intent restart = nextIntent(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(CraveApplication.getSession());
        // Reloading the session from storage checks that it was removed there as well, not only in
        // memory.
        CraveApplication.loadSession();
        assertNull(CraveApplication.getSession());
    }

    @Test
    public void logOutFromEditProfileEndsTheSessionOnTheServerToo() throws Exception {
        Settings.Secure.putString(CraveApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AuthSession session = Backend.signUp("Leaving");
        // The edit screen is built from a profile fetched with the session's own token.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, EditProfileActivity.createIntent(
                CraveApplication.getAppContext(), new ProfileResponse(Backend.send(ownProfile(session))).getProfile())).setup().get();
        edit.findViewById(R.id.btnLogout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Confirming must restart at the splash and clear the local session. The same profile
        // request with the old token must then come back with status 1005.
        assertEquals(SplashActivity.class.getName(), nextIntent(edit).getComponent().getClassName());
        assertNull(CraveApplication.getSession());
        assertEquals(1005, Backend.send(ownProfile(session)).getInt("status"));
    }
}
