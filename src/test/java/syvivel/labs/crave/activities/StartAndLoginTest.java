package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.analytics.SignupEmailRequest;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private static String nextScreen(Activity activity) throws InterruptedException {
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void splashOpensLoginWithoutSessionAndMainWithOne() throws Exception {
        Backend.start();
        assertEquals(LoginActivity.class.getName(), nextScreen(Robolectric.setupActivity(SplashActivity.class)));
        Backend.signUp("Splash");
        assertEquals(MainActivity.class.getName(), nextScreen(Robolectric.setupActivity(SplashActivity.class)));
    }

    @Test
    public void logsInWithEmailAndPassword() throws Exception {
        Backend.start();
        String email = "login" + System.nanoTime() + "@example.com";
        Backend.send(SignupEmailRequest.create(email, "secret1", "Lou", "Tester", null));
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btnLogin).performClick();
        Backend.until(() -> login.findViewById(R.id.editTextPassword) != null);
        type(login, R.id.editTextEmail, email);
        type(login, R.id.editTextPassword, "wrong");
        login.findViewById(R.id.btnForm).performClick();
        Backend.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertNull(CraveApplication.getSession());

        type(login, R.id.editTextPassword, "secret1");
        login.findViewById(R.id.btnForm).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertNotNull(CraveApplication.getSession().getToken());
    }
}
