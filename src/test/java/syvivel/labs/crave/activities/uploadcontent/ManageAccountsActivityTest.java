package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.network.analytics.SocialAccountsRequest;
import syvivel.labs.crave.network.analytics.SocialAuthRequest;

@RunWith(RobolectricTestRunner.class)
public class ManageAccountsActivityTest {
    /** The list row showing the text, or null. */
    private static View row(ListView list, String text) {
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
        Backend.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent auth = shadowOf(screen).getNextStartedActivityForResult().intent;

        SocialAuthActivity signIn = Robolectric.buildActivity(SocialAuthActivity.class, auth).setup().get();
        WebView web = signIn.findViewById(R.id.webView);
        String redirect = Uploads.signIn(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        shadowOf(screen).receiveResult(auth, Activity.RESULT_OK, null);
        Backend.until(() -> row(list, "Owner Tester (facebook)") != null);

        screen.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnDelete).getVisibility());
        row(list, "Owner Tester (facebook)").performClick();
        screen.findViewById(R.id.btnDelete).performClick();
        Backend.until(() -> row(list, "Add a Facebook account") != null && row(list, "Owner Tester (facebook)") == null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(0, activeAccounts());
    }

    private static int activeAccounts() throws Exception {
        return Backend.send(SocialAccountsRequest.create(false, true, null, null)).getJSONObject("response").getJSONArray("accounts").length();
    }

    @Test
    public void refusedSignInShowsErrorAndPagesSignInLetsUserChooseMembers() throws Exception {
        Backend.signUp("Pages");
        String redirect = Uploads.signIn(Backend.send(SocialAuthRequest.create("facebook")).getJSONObject("response").getString("url"));
        SocialAuthActivity signIn = Robolectric.buildActivity(SocialAuthActivity.class,
                SocialAuthActivity.createIntent(RuntimeEnvironment.getApplication(), "Facebook", redirect)).setup().get();
        WebView web = signIn.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect.replace("is_multi=0", "crave_error=denied"));
        assertEquals(String.format(signIn.getString(R.string.account_management_url_error), "Facebook"),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect.replace("is_multi=0", "is_multi=1"));
        Backend.until(() -> shadowOf(signIn).peekNextStartedActivityForResult() != null);
        Intent members = shadowOf(signIn).getNextStartedActivityForResult().intent;
        AccountMembersActivity chooser = Robolectric.buildActivity(AccountMembersActivity.class, members).setup().get();
        ListView list = chooser.findViewById(R.id.accountsListView);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        chooser.findViewById(R.id.btnSave).performClick();
        Backend.until(chooser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(0, activeAccounts());
    }
}
