/*
 * Shows the successful and failed social accounts for the post id given in the intent. onCreate
 * raises a loading cover and asks PostReportPresenter for the report. The presenter answers
 * through onSuccess and onFailed, each of which fills its own grid and header, or through onError,
 * which shows a dialog. Each of the three callbacks hides the cover.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.actions.PostReportPresenter;
import syvivel.labs.crave.activities.BaseCraveActivity;
import syvivel.labs.crave.adapter.AccountListAdapter;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.ListCallback;
import syvivel.labs.crave.util.Helpers;

public class PostReportActivity extends BaseCraveActivity implements ListCallback {

    private PostReportPresenter postPresenter;
    private GridView successGrid;
    private GridView failedGrid;
    private RelativeLayout successHeader;
    private RelativeLayout failureHeader;

    /**
     * Returns null for a null or empty id, so the caller must check before starting it.
     */
    public static Intent createIntent(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Intent intent = new Intent(context, PostReportActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * Sets the grid height to one measured item height times count / 2. For example, 6 accounts at
     * 80 px give 80 * 6 / 2 = 240 px. The adapter needs at least one item, because item 0 is built
     * for measuring.
     */
    private void sizeGridToContent(GridView grid, AccountListAdapter adapter) {
        View gridContent = adapter.getView(0, null, null);
        gridContent.measure(0, 0);
        int height = gridContent.getMeasuredHeight() * adapter.getCount() / 2;
        ViewGroup.LayoutParams lp = grid.getLayoutParams();
        lp.height = height;
        grid.setLayoutParams(lp);
    }

    @Override
    public void onSuccess(List<SocialAccount> socialAccountList) {
        this.hideLoadingCover();
        // An empty list leaves the header as the layout set it and the grid without an adapter, so
        // sizeGridToContent never gets an empty adapter.
        if (socialAccountList.size() != 0) {
            this.successHeader.setVisibility(View.VISIBLE);
            AccountListAdapter successAdapter = new AccountListAdapter(this, socialAccountList);
            this.successGrid.setAdapter(successAdapter);
            this.sizeGridToContent(this.successGrid, successAdapter);
        }
    }

    @Override
    public void onError(int error) {
        this.hideLoadingCover();
        // The dialog's callback decides what follows the error, and the grids are left as they
        // are.
        Helpers.showThreeButtonDialog(this, R.string.error_title_oops, R.string.post_report_error, R.string.error_ok, new PostReportDialogCallback(this));
    }

    @Override
    public void onFailed(List<SocialAccount> socialAccountList) {
        this.hideLoadingCover();
        if (socialAccountList.size() != 0) {
            this.failureHeader.setVisibility(View.VISIBLE);
            AccountListAdapter failedAdapter = new AccountListAdapter(this, socialAccountList);
            this.failedGrid.setAdapter(failedAdapter);
            this.sizeGridToContent(this.failedGrid, failedAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_post_report);
        this.postPresenter = new PostReportPresenter(this);
        String postId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(postId)) {
            finish();
        }
        (findViewById(R.id.btnBack)).setOnClickListener(new VideoDistributorCancelListener(this));
        this.successGrid = findViewById(R.id.successGridView);
        this.failedGrid = findViewById(R.id.failedGridView);
        this.successHeader = findViewById(R.id.successHeader);
        this.failureHeader = findViewById(R.id.failureHeader);
        // The cover stays until onSuccess, onFailed or onError clears it.
        this.showLoadingCover();
        this.postPresenter.submitReport(postId);
    }
}
