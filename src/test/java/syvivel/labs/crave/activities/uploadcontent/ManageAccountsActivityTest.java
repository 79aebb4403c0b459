/*
 * Tests linking and removing social accounts. The manage screen lists an "Add a ... account" row
 * per provider; clicking it starts SocialAuthActivity for result, which the test builds from that
 * intent and completes by handing the redirect from Uploads.signIn to the WebView's client as a
 * navigation would. Robolectric does not pass results between separately built activities, so each
 * result is handed back with receiveResult: chooser to sign-in, sign-in to manage screen. unseed()
 * runs after every test because one test starts the backend with seed data.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.analytics.EmailLoginRequest;
import syvivel.labs.crave.network.analytics.SocialAccountsRequest;
import syvivel.labs.crave.network.analytics.SocialAuthRequest;
import syvivel.labs.crave.network.callbacks.EmailLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class ManageAccountsActivityTest {
    /** The list row showing the text, or null. */
    private static View row(ListView list, String text) {
        // Scans only the rows the list has laid out; the label is the row itself when it is a
        // TextView, else its accountName view, and the first exact match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row instanceof TextView ? (TextView) row : row.findViewById(R.id.accountName);
            if (label != null && text.equals(label.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void linksAccountThroughSignInPageThenRemovesIt() throws Exception {
        Backend.signUp("Owner");
        ManageAccountsActivity screen = Robolectric.buildActivity(ManageAccountsActivity.class,
                ManageAccountsActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        ListView list = screen.findViewById(R.id.accountsListView);
        Backend.until(() -> row(list, "Add a Facebook account") != null);
        row(list, "Add a Facebook account").performClick();
        // peek leaves the started intent in place, so the next line can still take it.
        Backend.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent auth = shadowOf(screen).getNextStartedActivityForResult().intent;

        SocialAuthActivity signIn = Robolectric.buildActivity(SocialAuthActivity.class, auth).setup().get();
        WebView web = signIn.findViewById(R.id.webView);
        // Uploads.signIn turns the URL the WebView loaded into the redirect the sign-in would end
        // on, and the client handles it as if the page had navigated there.
        String redirect = Uploads.signIn(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        shadowOf(screen).receiveResult(auth, Activity.RESULT_OK, null);
        Backend.until(() -> row(list, "Owner Tester (facebook)") != null);

        // Edit mode shows the delete button; the account row is selected and deleted, after which
        // the add row returns, edit shows again and the backend lists no accounts.
        screen.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnDelete).getVisibility());
        row(list, "Owner Tester (facebook)").performClick();
        screen.findViewById(R.id.btnDelete).performClick();
        Backend.until(() -> row(list, "Add a Facebook account") != null && row(list, "Owner Tester (facebook)") == null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(0, activeAccounts());
    }

    private static int activeAccounts() throws Exception {
        // Counts the accounts array in the backend's answer to this request.
        return Backend.send(SocialAccountsRequest.create(false, true, null, null)).getJSONObject("response").getJSONArray("accounts").length();
    }

    @After
    public void unseed() throws Exception {
        Backend.quiet();
        Backend.start();
    }

    @Test
    public void refusedSignInShowsAnError() throws Exception {
        Backend.signUp("Refused");
        // Gets the sign-in URL straight from the backend and opens the sign-in screen without the
        // manage screen; "Facebook" is the name the error message formats in.
        String redirect = Uploads.signIn(Backend.send(SocialAuthRequest.create("facebook")).getJSONObject("response").getString("url"));
        SocialAuthActivity signIn = Robolectric.buildActivity(SocialAuthActivity.class,
                SocialAuthActivity.createIntent(RuntimeEnvironment.getApplication(), "Facebook", redirect)).setup().get();
        WebView web = signIn.findViewById(R.id.webView);
        // Swapping is_multi=0 for crave_error=denied turns the redirect into a refusal; if the
        // redirect lacked is_multi=0 it would pass unchanged and no error would show.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect.replace("is_multi=0", "crave_error=denied"));
        assertEquals(String.format(signIn.getString(R.string.account_management_url_error), "Facebook"),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void aFacebookLinkWithPagesLetsTheUserChooseThemAndKeepsTheChoice() throws Exception {
        Backend.start(Backend.SEED);
        // Logs in as a seeded user and saves that session, so the screens act for that user.
        CraveApplication.saveSession(new EmailLoginResponse(Backend.send(EmailLoginRequest.create("paige@example.com", "secret1"))).getAuthSession());
        ManageAccountsActivity screen = Robolectric.buildActivity(ManageAccountsActivity.class,
                ManageAccountsActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        ListView accounts = screen.findViewById(R.id.accountsListView);
        Backend.until(() -> row(accounts, "Add a Facebook account") != null);
        row(accounts, "Add a Facebook account").performClick();
        Backend.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent auth = shadowOf(screen).getNextStartedActivityForResult().intent;
        SocialAuthActivity signIn = Robolectric.buildActivity(SocialAuthActivity.class, auth).setup().get();
        WebView web = signIn.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Uploads.signIn(shadowOf(web).getLastLoadedUrl()));

        // With pages on the account, sign-in starts the member chooser for result instead of
        // finishing.
        Backend.until(() -> shadowOf(signIn).peekNextStartedActivityForResult() != null);
        Intent members = shadowOf(signIn).getNextStartedActivityForResult().intent;
        AccountMembersActivity chooser = Robolectric.buildActivity(AccountMembersActivity.class, members).setup().get();
        ListView list = chooser.findViewById(R.id.accountsListView);
        // Three rows are listed; only Paige Sings is selected before saving.
        assertEquals(3, list.getChildCount());
        row(list, "Paige Sings").performClick();
        chooser.findViewById(R.id.btnSave).performClick();
        Backend.until(chooser::isFinishing);
        shadowOf(signIn).receiveResult(members, shadowOf(chooser).getResultCode(), null);
        shadowOf(screen).receiveResult(auth, shadowOf(signIn).getResultCode(), null);
        // The chosen page and the personal account are listed; the page left unselected is not.
        Backend.until(() -> row(accounts, "Paige Sings") != null);
        assertNotNull(row(accounts, "Paige Owner (facebook)"));
        assertNull(row(accounts, "Paige Bakes"));
    }
}
