/*
 * Binds social accounts to rows that show a picture and a name. The constructor pads a non-empty
 * list of odd length with one placeholder account, and getView recognises that placeholder by its
 * name and hides its views. The count and the rows are read from the held list, not from
 * ArrayAdapter's own storage.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;

public class AccountListAdapter extends ArrayAdapter<SocialAccount> {

    private List<SocialAccount> accounts;
    private Context context;
    private final String mockAccountPrefix = "mock_account_";
    public AccountListAdapter(Context context, List<SocialAccount> accounts) {
        super(context, 0);
        this.accounts = accounts;
        this.context = context;
        // Makes the row count even by appending to the caller's own list. For example, 3 accounts
        // become 4 rows, while 0 or 2 accounts stay as they are.
        if(this.accounts.size() > 0 && this.accounts.size() % 2 != 0){
            SocialAccount account = new SocialAccount();
            account.setPicture(null);
            account.setName(mockAccountPrefix);
            account.setShareable(false);
            this.accounts.add(account);
        }
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SocialAccount account = accounts.get(position);
        // Recycled rows keep the visibility left by earlier positions, so every branch below sets
        // it explicitly.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.post_report_item_row, null);
        }
        SocialAccountImageView accountImage = convertView.findViewById(R.id.accountImage);
        TextView accountName = convertView.findViewById(R.id.accountName);
        View separator = convertView.findViewById(R.id.separator);

        // Only the last two rows show the separator, and only when there are at least 3 rows. With
        // 4 rows, positions 2 and 3 show it; with 2 rows, none do.
        if( position >= accounts.size()-2 && accounts.size() >= 3){
            separator.setVisibility(View.VISIBLE);
        }else{
            separator.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE, so the placeholder row keeps its space.
        if(account.getName().equals(mockAccountPrefix)){
            accountImage.setVisibility(View.INVISIBLE);
            accountName.setVisibility(View.INVISIBLE);
        }else {

            accountImage.setVisibility(View.VISIBLE);
            accountName.setVisibility(View.VISIBLE);

            accountName.setText(account.getName());
            // Selected accounts are treated as PlatformAccount and show a bundled icon with type
            // "local". All other accounts load their picture URL with their member type.
            if (account.isSelected()) {
                accountImage.setAccountImageResource(((PlatformAccount) account).getIconResId());
                accountImage.setType("local");
            } else {
                accountImage.setAccountImageUrl(account.getPicture());
                accountImage.setType(account.getMemberType());
            }

            accountName.setTextColor(context.getResources().getColor(R.color.accounts_text_color));

            accountImage.setSelected(true);
        }

        return convertView;
    }
}
