/*
 * Handles a tap on an account image in AccountsAdapter. It flips the account's shareable flag and
 * the image's selected state, saves the choice through the adapter's status checker and refreshes
 * the list. A selected account needs its app installed first; without it a toast appears and
 * nothing changes.
 */
package syvivel.labs.crave.adapter;

import android.view.View;
import android.widget.Toast;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;

class AccountToggleListener implements View.OnClickListener {

    final AccountsAdapter adapter;
    final SocialAccount account;
    final SocialAccountImageView accountImage;

    AccountToggleListener(AccountsAdapter adapter, SocialAccount account, SocialAccountImageView accountImage) {
        super();
        this.adapter = adapter;
        this.account = account;
        this.accountImage = accountImage;
    }

    @Override
    public void onClick(View v) {
        // An invalid account is only linked again, and its shareable flag is left unchanged.
        if(!account.isValid()) {
            adapter.statusChecker.linkAccount(account.getName(), account.getPlatform());
        }
        else {
            if(account.isSelected()) {
                PlatformAccount platformAccount = (PlatformAccount)account;
                // The toast fills the account name into the format placeholder of the resource
                // string.
                if (!adapter.statusChecker.isAppInstalled(adapter.context, platformAccount.getPackageName())) {
                    String message = adapter.context.getResources().getString(R.string.account_management_app_not_installed);
                    Toast.makeText(adapter.context,
                            String.format(message, account.getName()),
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (!account.isShareable()) {
                    adapter.showAddLocalError(account.getName());
                }
            }

            // The image's selected state follows the new flag value.
            if (account.isShareable()) {
                account.setShareable(false);
                accountImage.setSelected(false);
            } else {
                account.setShareable(true);
                accountImage.setSelected(true);
            }

            // The selection is saved only when a status checker is present; the list is refreshed
            // either way.
            if (adapter.statusChecker != null) {
                adapter.statusChecker.saveSelection(account);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
