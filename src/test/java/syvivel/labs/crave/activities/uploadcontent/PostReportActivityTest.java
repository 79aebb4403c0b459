/*
 * Tests the report screen that splits the accounts a post reached from those it failed on. The
 * first test builds its state through backend requests: it creates content, turns each linked
 * account into a target marked true only for the first one, saves the targets, then publishes. The
 * second opens an id with no post and expects the error dialog with the success header hidden.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.SocialAccountsRequest;
import syvivel.labs.crave.network.analytics.SocialAccountsRequest2;
import syvivel.labs.crave.network.analytics.SocialPublishRequest;

@RunWith(RobolectricTestRunner.class)
public class PostReportActivityTest {
    private static PostReportActivity open(String id) {
        return Robolectric.buildActivity(PostReportActivity.class,
                PostReportActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
    }

    /**
     * Name on the first laid-out cell of the grid.
     */
    private static String firstName(GridView grid) {
        return ((TextView) grid.getChildAt(0).findViewById(R.id.accountName)).getText().toString();
    }

    @Test
    public void listsAccountsThePostReachedAndThoseItFailedOn() throws Exception {
        Uploads.artist("Report", "twitter", "facebook");
        String cid = Backend.send(ContentCreateRequest.create("Tour dates", null, false)).getJSONObject("response")
                .getJSONObject("new_content_data").getJSONArray("item").getJSONObject(0).getString("id");
        JSONArray accounts = Backend.send(SocialAccountsRequest.create(false, false, null, null)).getJSONObject("response").getJSONArray("accounts");
        JSONArray targets = new JSONArray();
        // Every account becomes a target, with state true only at index 0.
        for (int i = 0; i < accounts.length(); i++) {
            targets.put(new JSONObject().put("account_id", accounts.getJSONObject(i).get("account_id"))
                    .put("member_id", accounts.getJSONObject(i).get("member_id")).put("state", i == 0));
        }
        // The targets are saved before the content is published to the same list.
        Backend.send(SocialAccountsRequest2.create(targets.toString()));
        Backend.send(SocialPublishRequest.create(cid, targets.toString()));

        PostReportActivity screen = open(cid);
        GridView success = screen.findViewById(R.id.successGridView);
        GridView failed = screen.findViewById(R.id.failedGridView);
        // Both grids fill asynchronously, so the test waits until each has a cell.
        Backend.until(() -> success.getChildCount() > 0 && failed.getChildCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.successHeader).getVisibility());
        // The first account, Twitter, was marked true and is reported as reached; Facebook, marked
        // false, is reported as failed.
        assertEquals("Report Tester (twitter)", firstName(success));
        assertEquals("Report Tester (facebook)", firstName(failed));
    }

    @Test
    public void reportOfUnknownPostShowsError() throws Exception {
        Backend.signUp("Nobody");
        PostReportActivity screen = open("999999");
        // The error dialog comes asynchronously, so the test polls for it.
        Backend.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(screen.getString(R.string.post_report_error),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.successHeader).getVisibility());
    }
}
