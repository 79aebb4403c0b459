/*
 * Shows the social accounts passed in the intent under "list" and lets the save button act on them
 * through the list adapter. MembersPresenter reports back through onSaveComplete, which returns
 * RESULT_OK, or through showError. Back and any unrecognised error code return RESULT_CANCELED.
 * createIntent builds the launch intent, and onCreate binds the adapter and both buttons.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.io.Serializable;
import java.util.List;

import syvivel.labs.crave.actions.MembersPresenter;
import syvivel.labs.crave.activities.BaseCraveActivity;
import syvivel.labs.crave.adapter.AccountMember;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.AccountMembersCallback;
import syvivel.labs.crave.util.Helpers;

public class AccountMembersActivity extends BaseCraveActivity implements AccountMembersCallback {
    MembersPresenter membersPresenter;

    /**
     * Returns null for a null or empty list, so callers must check before starting it. The cast
     * needs the list's runtime class to implement Serializable, or it throws ClassCastException.
     */
    public static Intent createIntent(final Context ctx, final List<SocialAccount> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(ctx, AccountMembersActivity.class);
        intent.putExtra("list", (Serializable) list);
        return intent;
    }

    @Override
    public void showError(int error) {
        // Codes 55 and 56 show a dialog whose callback decides the next step. Any other code
        // cancels and closes the screen at once.
        switch (error) {
            case 55: {
                Helpers.showThreeButtonDialog(this, R.string.error_title_sorry, R.string.account_management_error_save_account, R.string.error_ok, new AccountMembersDialogCallback(this));
                break;
            }
            case 56: {
                Helpers.showThreeButtonDialog(this, R.string.account_management_error_get_members_title, R.string.account_management_error_get_members, R.string.error_ok, new AccountMembersCancelDialogCallback(this));
                break;
            }
            default: {
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            }
        }
    }

    @Override
    public void onSaveComplete() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_account_members);
        this.membersPresenter = new MembersPresenter(this);

        Intent intent = getIntent();
        if (!intent.hasExtra("list")) {
            finish();
        }

        ListView resultView = findViewById(R.id.accountsListView);
        // The list comes back from the extras as a raw List and is handed to the adapter
        // unchecked.
        List accountsList = (List) getIntent().getExtras().get("list");
        AccountMember accountsMembers = new AccountMember(this, accountsList);
        resultView.setAdapter(accountsMembers);

        (findViewById(R.id.btnBack)).setOnClickListener(new AccountMembersBackListener(this));
        (this.<TextView>findViewById(R.id.btnSave)).setOnClickListener(new AccountMemberClickListener(this, accountsMembers));
    }
}
