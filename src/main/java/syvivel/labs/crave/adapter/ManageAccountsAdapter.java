/*
 * An adapter for the account management list, whose rows are ActionRequest items told apart by
 * getKind. Kinds 2 and 5 draw as account rows through AccountMember.bindAccountRow, with the check
 * showing whether the account is marked; every other kind draws as a one-line text row. onClick
 * marks accounts only while edit mode is on, and sends kinds 3 and 4 to the ProfileCallback. The
 * caller switches modes with isEditing, reads the marked accounts with the two getters and resets
 * with exitEditMode.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.entities.ActionRequest;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.ProfileCallback;

/**
 * Linked accounts by platform (label: platform key, target: its name). Kind 1 is a platform header,
 * 2 and 5 are accounts, 3 adds an
 * account of its platform and 4 adds a local one (its note is the key). Tapping accounts marks
 * them for removal and enters edit mode.
 */
public class ManageAccountsAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final ProfileCallback listener;
    private final List<ActionRequest> rows;
    /**
     * Accounts picked in edit mode; contains and remove match by equals, and an account is added
     * only after remove fails, so none appears twice.
     */
    private final List<SocialAccount> marked = new ArrayList<>();

    public ManageAccountsAdapter(Context context, ProfileCallback listener, List<ActionRequest> rows) {
        this.context = context;
        this.listener = listener;
        this.rows = rows;
    }

    /**
     * Starts false, so taps mark nothing until isEditing is first called.
     */
    private boolean editing;

    /** The Edit button: switches edit mode, in which tapped accounts are marked, and returns it. */
    public boolean isEditing() {
        // Each call flips the mode and redraws. Leaving edit mode this way keeps the marks, unlike
        // exitEditMode, which also clears them.
        editing = !editing;
        notifyDataSetChanged();
        return editing;
    }

    public void exitEditMode() {
        editing = false;
        marked.clear();
        notifyDataSetChanged();
    }

    /** The marked local accounts, set inactive. */
    public List<SocialAccount> getSelectedAccounts() {
        return collectMarked(true);
    }

    /** The marked linked accounts, set inactive. */
    public List<SocialAccount> getSelectedMembers() {
        return collectMarked(false);
    }

    /**
     * Splits the marked accounts by isSelected: true goes to getSelectedAccounts and false to
     * getSelectedMembers. Each returned account is made inactive, and marked is not cleared, so a
     * second call returns the same accounts again.
     */
    private List<SocialAccount> collectMarked(boolean local) {
        List<SocialAccount> result = new ArrayList<>();
        for (SocialAccount account : marked) {
            if (account.isSelected() == local) {
                account.setActive(false);
                result.add(account);
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public ActionRequest getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, account rows as type 1 and text rows as type 0, so ListView reuses a
        // recycled view only for a row of the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int kind = rows.get(position).getKind();
        // For example, kind 5 gives type 1, while kinds 1, 3 and 4 give type 0.
        return kind == 2 || kind == 5 ? 1 : 0;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ActionRequest request = rows.get(position);
        if (getItemViewType(position) == 1) {
            row = AccountMember.bindAccountRow(context, row, parent, request.getAccount(),
                    marked.contains(request.getAccount()));
        } else {
            if (row == null) {
                row = LayoutInflater.from(context).inflate(R.layout.row_account_action, parent, false);
            }
            TextView text = (TextView) row.findViewById(R.id.txtText);
            // Kind 1 is a header showing its target, drawn in the account text color and disabled.
            if (request.getKind() == 1) {
                text.setText(request.getTarget());
                text.setTextColor(context.getResources().getColor(R.color.accounts_text_color));
                text.setEnabled(false);
            } else {
                // Kind 3 names its own platform from its target; any other text row that is not a
                // header, such as kind 4, uses the Instagram string.
                String platform = request.getKind() == 3 ? request.getTarget()
                        : context.getString(R.string.platform_instagram);
                text.setText(context.getString(R.string.account_management_add_account, platform));
                text.setTextColor(context.getResources().getColor(R.color.accounts_add_text_color));
                text.setEnabled(true);
            }
        }
        row.setTag(request);
        // Every row gets the listener, headers included; onClick has no case for kind 1, so a tap
        // on a header does nothing.
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View row) {
        ActionRequest request = (ActionRequest) row.getTag();
        switch (request.getKind()) {
            case 2:
            case 5:
                // A tap toggles the mark: remove returns false for an unmarked account, and only
                // then is it added. Outside edit mode nothing changes, but the list is still
                // redrawn.
                if (editing && !marked.remove(request.getAccount())) {
                    marked.add(request.getAccount());
                }
                notifyDataSetChanged();
                break;
            case 3:
                // Passes the target first and the label second.
                listener.onAccountSelected(request.getTarget(), request.getLabel());
                break;
            case 4:
                // Kind 4 hands its note to the callback's onError.
                listener.onError(request.getNote());
                break;
        }
    }
}
