/*
 * A ListView adapter for social accounts, where each row's check mark shows the account's active
 * flag. getView draws each row through bindAccountRow, tags the row with its account and makes the
 * adapter its click listener. onClick then flips that account's flag in place and redraws the
 * list. bindAccountRow is static and also draws the account rows of ManageAccountsAdapter.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.customviews.SocialAccountImageView;

/**
 * The pages and members of a linked account; a tap turns one on or off (its active state).
 */
public class AccountMember extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final List<SocialAccount> accounts;

    public AccountMember(Context context, List<SocialAccount> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    /** Every member with its chosen state. */
    public List<SocialAccount> getAccount() {
        // Returns the list given to the constructor, so the toggles made by taps are already on
        // its elements.
        return accounts;
    }

    /** Binds an account row: picture, name and a check that shows when checked. */
    static View bindAccountRow(Context context, View row, ViewGroup parent, SocialAccount account, boolean checked) {
        // A recycled row is rebound, not inflated again; the image, name and check are all set
        // below, so nothing from its earlier account remains.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.row_account_member, parent, false);
        }
        SocialAccountImageView image = (SocialAccountImageView) row.findViewById(R.id.accountImage);
        // Platform accounts draw a bundled icon with type "local"; other accounts load their
        // picture from a URL and use their member type.
        if (account instanceof PlatformAccount) {
            image.setAccountImageResource(((PlatformAccount) account).getIconResId());
            image.setType("local");
        } else {
            image.setAccountImageUrl(account.getPicture());
            image.setType(account.getMemberType());
        }
        ((TextView) row.findViewById(R.id.accountName)).setText(account.getName());
        // INVISIBLE rather than GONE keeps the check's space in the layout when the row is
        // unchecked.
        row.findViewById(R.id.accountCheck).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        return row;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public SocialAccount getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        SocialAccount account = accounts.get(position);
        row = bindAccountRow(context, row, parent, account, account.isActive());
        // The tag lets the shared onClick find which account the tapped row shows.
        row.setTag(account);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View row) {
        SocialAccount account = (SocialAccount) row.getTag();
        account.setActive(!account.isActive());
        // Redrawing makes the check follow the new flag, because getView reads isActive on each
        // bind.
        notifyDataSetChanged();
    }
}
