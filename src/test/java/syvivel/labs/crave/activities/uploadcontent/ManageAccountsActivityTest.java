package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.network.analytics.SocialAccountsRequest;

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
        assertEquals(0, Backend.send(SocialAccountsRequest.create(false, true, null, null))
                .getJSONObject("response").getJSONArray("accounts").length());
    }
}
