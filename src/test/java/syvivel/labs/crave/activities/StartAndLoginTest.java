/*
 * Robolectric tests of the start and login flow: splash routing, email login, leaving the form
 * early, the onboarding pager and legal links, forgotten password, signup with a cropped avatar,
 * and the signup form checks. Each test starts Backend, often creates an account directly with
 * SignupEmailRequest, then drives LoginActivity with clicks and typed text. The helpers wait with
 * `Backend.until` before reading: `nextScreen` and `nextIntent` wait for the next started
 * activity, and `dialogAfter` waits for the dialog a click brings up. `openForm` taps a form
 * button and waits until the password field exists.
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
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.network.analytics.ConfigRequest;
import syvivel.labs.crave.network.analytics.SignupEmailRequest;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private static String nextScreen(Activity activity) throws InterruptedException {
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static Intent nextIntent(Activity activity) throws InterruptedException {
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the dialog that shows up after the click (waiting for the server's answer). */
    private static String dialogAfter(View clicked) throws InterruptedException {
        // Without the reset, an earlier dialog would satisfy the wait at once and its text would
        // be returned instead.
        ShadowDialog.reset();
        clicked.performClick();
        Backend.until(() -> ShadowDialog.getLatestDialog() != null);
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    private static LoginActivity openForm(int button) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(button).performClick();
        // The form's fields only exist after the click inflates the form, so the caller can use
        // them once this wait ends.
        Backend.until(() -> login.findViewById(R.id.editTextPassword) != null);
        return login;
    }

    private static String newEmail(String name) {
        // nanoTime makes each address unique, so repeated sign-ups never reuse an email.
        return name + System.nanoTime() + "@example.com";
    }

    @Test
    public void splashOpensLoginWithoutSessionAndMainWithOne() throws Exception {
        Backend.start();
        // With no account the splash opens LoginActivity. After `signUp` it opens MainActivity.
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
        // A wrong password must bring up a dialog and store no session.
        Backend.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertNull(CraveApplication.getSession());

        type(login, R.id.editTextPassword, "secret1");
        login.findViewById(R.id.btnForm).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertNotNull(CraveApplication.getSession().getToken());
    }

    @Test
    public void leavingTheLoginFormBeforeTheReplyStillSignsTheUserIn() throws Exception {
        Backend.start();
        String email = newEmail("leave");
        Backend.send(SignupEmailRequest.create(email, "secret1", "Lee", "Tester", null));
        LoginActivity login = openForm(R.id.btnLogin);
        type(login, R.id.editTextEmail, email);
        type(login, R.id.editTextPassword, "secret1");
        login.findViewById(R.id.btnForm).performClick();
        // Going back right after submitting removes the form. Once `Backend.quiet` has returned,
        // the reply has still stored the session, and a new splash goes to MainActivity.
        login.findViewById(R.id.btnBack).performClick();
        Backend.quiet();
        assertNull(login.findViewById(R.id.editTextPassword));
        assertNotNull(CraveApplication.getSession().getToken());
        assertEquals(MainActivity.class.getName(), nextScreen(Robolectric.setupActivity(SplashActivity.class)));
    }

    @Test
    public void onboardingShowsSlidesHidesThemUnderAFormAndOpensLegalPages() throws Exception {
        Backend.start();
        // The config fetched here supplies the terms and privacy URLs that the disclaimer links
        // must open.
        JSONObject config = Backend.send(ConfigRequest.create()).getJSONObject("response");
        // LoginActivity is built from the intent the splash started, as in a real launch.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextIntent(Robolectric.setupActivity(SplashActivity.class)))
                .setup().get();
        ViewPager pager = login.findViewById(R.id.onboardingPager);
        // The onboarding pager holds three slides, and the first shows the page-1 title.
        assertEquals(3, pager.getAdapter().getCount());
        TextView title = pager.getChildAt(0).findViewById(R.id.txtTitle);
        assertEquals(login.getString(R.string.onboarding_page_1_title), title.getText().toString());

        login.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the form hides the slide title. Going back shows it again, hides the form frame
        // and removes the password field.
        assertEquals(View.INVISIBLE, title.getVisibility());
        login.findViewById(R.id.btnBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.onboardingFrameLayout).getVisibility());
        assertNull(login.findViewById(R.id.editTextPassword));

        TextView disclaimer = login.findViewById(R.id.disclaimerText);
        // The disclaimer carries two clickable spans. The first opens WebViewActivity with the
        // terms URL, and the second starts a screen with the privacy policy URL in its url extra.
        ClickableSpan[] links = ((Spanned) disclaimer.getText()).getSpans(0, disclaimer.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(disclaimer);
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(config.getString("terms_url"), terms.getStringExtra("url"));
        links[1].onClick(disclaimer);
        assertEquals(config.getString("privacy_policy_url"), shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void forgotPasswordChecksTheEmailThenAsksTheServer() throws Exception {
        Backend.start();
        String email = newEmail("forgot");
        Backend.send(SignupEmailRequest.create(email, "secret1", "Fay", "Tester", null));
        LoginActivity login = openForm(R.id.btnLogin);
        View forgot = login.findViewById(R.id.txtForgotPassword);
        // An empty email gets the prompt message. A malformed address, or one with no account,
        // gets the email error. Only a registered address gets the success text.
        assertEquals(login.getString(R.string.onboarding_forgot_password_message), dialogAfter(forgot));
        type(login, R.id.editTextEmail, "not-an-email");
        assertEquals(login.getString(R.string.onboarding_forgot_password_email_error), dialogAfter(forgot));
        type(login, R.id.editTextEmail, newEmail("nobody"));
        assertEquals(login.getString(R.string.onboarding_forgot_password_email_error), dialogAfter(forgot));
        type(login, R.id.editTextEmail, email);
        assertEquals(login.getString(R.string.onboarding_forgot_password_success), dialogAfter(forgot));
    }

    @Test
    public void signsUpWithACroppedAvatar() throws Exception {
        Backend.start();
        LoginActivity login = openForm(R.id.btnSignup);
        type(login, R.id.editTextEmail, newEmail("Nia"));
        type(login, R.id.editTextPassword, "secret2");
        type(login, R.id.editTextFirstName, "Nia");
        type(login, R.id.editTextLastName, "New");

        // In the avatar flow, the picture tap starts ACTION_GET_CONTENT and the picked file comes
        // back as its result. LoginActivity then starts CropImageActivity, and the cropper's
        // result after Done is passed back to LoginActivity in the same way.
        login.findViewById(R.id.profilePictureLayout).performClick();
        Intent pick = nextIntent(login);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Uploads.image writes an image file into the activity's cache dir, and that file is
        // returned as the picked file.
        File image = Uploads.image(new File(login.getCacheDir(), "avatar.jpg").getPath());
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = nextIntent(login);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Done is tapped only once the cropper has a selection.
        Backend.until(() -> cropper.selectedHighlight != null);
        cropper.findViewById(R.id.btnDone).performClick();
        Backend.until(cropper::isFinishing);
        shadowOf(login).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        login.findViewById(R.id.btnForm).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        AuthSession session = CraveApplication.getSession();
        // The session's display name joins the first and last names, and its picture is a URL.
        assertEquals("Nia New", session.getDisplayName());
        assertTrue(session.getPicture().startsWith("http"));
    }

    @Test
    public void signupFormChecksItsFieldsAndTheEmail() throws Exception {
        Backend.start();
        String taken = newEmail("taken");
        Backend.send(SignupEmailRequest.create(taken, "secret1", "Tak", "En", null));
        LoginActivity login = openForm(R.id.btnSignup);
        Button submit = login.findViewById(R.id.btnForm);
        // Submit starts disabled and stays disabled while the password has five characters. Six
        // characters enable it.
        assertFalse(submit.isEnabled());
        type(login, R.id.editTextEmail, taken);
        type(login, R.id.editTextPassword, "12345");
        type(login, R.id.editTextFirstName, "Al");
        type(login, R.id.editTextLastName, "Li");
        assertFalse(submit.isEnabled());

        // Moving focus to the first-name field brings up the email error, saying the address is
        // already in use. The password error shows as well.
        login.findViewById(R.id.editTextFirstName).requestFocus();
        TextView emailError = login.findViewById(R.id.txtEmailErr);
        Backend.until(() -> emailError.getVisibility() == View.VISIBLE);
        assertTrue(emailError.getText().toString().contains("already in use"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.txtPasswordErr).getVisibility());

        type(login, R.id.editTextPassword, "123456");
        assertTrue(submit.isEnabled());
        type(login, R.id.editTextEmail, "no-at-sign");
        // Even with submit enabled, a click checks the email format, shows the email error and
        // creates no session.
        assertEquals(login.getString(R.string.onboarding_email_error), dialogAfter(submit));
        assertNull(CraveApplication.getSession());
    }
}
