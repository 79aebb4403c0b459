/*
 * Lists the linked social accounts for the content type given in the intent. It lets the user
 * switch into an edit mode with close and delete buttons, and adds accounts through a web auth
 * screen. AccountManagerPresenter loads, adds and refreshes accounts, calling back into
 * onAccountsLoaded, onAddError, onAddFailed, onResultCode and onError. A loading cover goes up
 * before each presenter request, and the callback that ends the request hides it. A back press
 * returns RESULT_OK.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.actions.AccountManagerPresenter;
import syvivel.labs.crave.actions.MembersPresenter;
import syvivel.labs.crave.activities.BaseCraveActivity;
import syvivel.labs.crave.adapter.ManageAccountsAdapter;
import syvivel.labs.crave.entities.ActionRequest;
import syvivel.labs.crave.listeners2.AccountMembersCallback;
import syvivel.labs.crave.listeners2.ProfileCallback;
import syvivel.labs.crave.util.Helpers;

public class ManageAccountsActivity extends BaseCraveActivity implements AccountMembersCallback, ProfileCallback {
    AccountManagerPresenter accountsPresenter;
    MembersPresenter membersPresenter;
    ManageAccountsAdapter accountsAdapter;
    private ImageView btnBack;
    private TextView btnEdit;
    private TextView btnDelete;
    private TextView btnClose;

    /**
     * The content type reaches the presenter unchanged in onCreate, and a null value is not
     * checked here.
     */
    public static Intent createIntent(Context context, String contentType) {
        Intent intent = new Intent(context, ManageAccountsActivity.class);
        intent.putExtra("content_type", contentType);
        return intent;
    }

    /**
     * Edit mode swaps the edit and back buttons for close and delete. showAccountsView reverses
     * exactly these four visibilities.
     */
    final void showEditView() {
        this.btnEdit.setVisibility(View.GONE);
        this.btnBack.setVisibility(View.GONE);
        this.btnClose.setVisibility(View.VISIBLE);
        this.btnDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddFailed(String slug) {
        // Clears the cover raised by onAccountSelected, then puts the slug into the error text.
        this.hideLoadingCover();
        Helpers.showTextDialog(this, getString(R.string.account_management_error_get_url_title), String.format(getString(R.string.account_management_error_get_url_platform), slug), getString(R.string.error_ok), null);
    }

    /**
     * Clears the cover shown by onAccountSelected before leaving for auth. A null intent (empty platform
     * or url) starts nothing.
     */
    @Override
    public void onAddError(String platform, String urlRequest) {
        this.hideLoadingCover();
        Intent intent = SocialAuthActivity.createIntent(this, platform, urlRequest);
        if (intent != null) {
            this.startActivityForResult(intent, 88);
        }
    }

    @Override
    public void onAccountsLoaded(List<ActionRequest> actionRequestList) {
        // Builds a new adapter on every load, replacing the old one along with its state.
        ListView resultView = findViewById(R.id.accountsListView);
        this.accountsAdapter = new ManageAccountsAdapter(this, this, actionRequestList);
        resultView.setAdapter(this.accountsAdapter);
        this.hideLoadingCover();
    }

    @Override
    public void showError(int deleteError) {
        this.hideLoadingCover();
        this.showAccountsView();
        Helpers.showThreeButtonDialog(this, R.string.account_management_error_delete_title, R.string.account_management_error_delete, R.string.error_ok, null);
    }

    @Override
    public void onAccountSelected(String platform, String urlRequest) {
        // The cover stays up until a presenter callback such as onAddError or onAddFailed hides
        // it.
        this.showLoadingCover();
        this.accountsPresenter.addAccount(platform, urlRequest);
    }

    @Override
    public void onResultCode(int error) {
        this.hideLoadingCover();
        // Code 55 shows a dialog with its own callback, 11 shows a plain dialog, and other codes
        // only remove the cover.
        switch (error) {
            case 55: {
                Helpers.showThreeButtonDialog(this, R.string.error_title_sorry, R.string.account_management_error_save_account, R.string.error_ok, new ManageAccountsDialogCallback(this));
                break;
            }
            case 11: {
                Helpers.showThreeButtonDialog(this, R.string.error_title_oops, R.string.account_management_error_get_accounts, R.string.error_ok, null);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onError(String socialItem) {
        // Passes the item straight to the presenter's onAccountAdded, and nothing is shown here.
        this.accountsPresenter.onAccountAdded(socialItem);
    }

    /**
     * After a save it leaves edit mode and reloads, which shows the cover again until
     * onAccountsLoaded.
     */
    @Override
    public void onSaveComplete() {
        this.hideLoadingCover();
        this.showAccountsView();
        this.reloadAccounts();
    }

    public void showAccountsView() {
        this.btnEdit.setVisibility(View.VISIBLE);
        this.btnBack.setVisibility(View.VISIBLE);
        this.btnClose.setVisibility(View.GONE);
        this.btnDelete.setVisibility(View.GONE);

        // The adapter exists only once onAccountsLoaded has run.
        if (this.accountsAdapter != null)
            this.accountsAdapter.exitEditMode();
    }

    /**
     * The cover stays up until onAccountsLoaded or an error callback hides it.
     */
    public void reloadAccounts() {
        this.showLoadingCover();
        this.accountsPresenter.refreshAccounts(false, true, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful auth result for request 88 reloads; a cancelled auth leaves the list
        // as it was.
        if (requestCode == 88 && resultCode == Activity.RESULT_OK) {
            this.reloadAccounts();
        }
    }

    @Override
    public void onBackPressed() {
        // Callers get RESULT_OK even for a plain back press with no changes.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_manage_accounts);
        String manageContentType = getIntent().getStringExtra("content_type");
        this.accountsPresenter = new AccountManagerPresenter(this, this, manageContentType);
        this.membersPresenter = new MembersPresenter(this);
        // The first load is requested directly rather than through reloadAccounts, and the cover
        // is shown right after. onAccountsLoaded or an error callback removes it.
        this.accountsPresenter.refreshAccounts(false, true, null);
        this.showLoadingCover();

        this.btnBack = findViewById(R.id.btnBack);
        // Uses the same back listener class as AccountMembersActivity.
        this.btnBack.setOnClickListener(new AccountMembersBackListener(this));

        this.btnEdit = findViewById(R.id.btnEdit);
        this.btnEdit.setOnClickListener(new ManageAccountsSwitchListener(this));

        this.btnClose = findViewById(R.id.btnClose);
        this.btnClose.setOnClickListener(new ManageAccountsToggleListener(this));

        this.btnDelete = findViewById(R.id.btnDelete);
        this.btnDelete.setOnClickListener(new ManageAccountsApplyListener(this));
    }
}
