/*
 * Manages the social accounts a user shares to. linkAccount and savePreferences send requests
 * whose replies come back through LinkCallback and AccountsCallback, which then call the
 * MembersCallback view. Per-account share choices are kept in the app preferences under
 * "selected_" plus the member id; saveSelection writes them and isSelected reads them.
 * loadInstagramAccounts adds a local Instagram entry when one has been added, and marks it
 * unshareable if its app is missing.
 */
package syvivel.labs.crave.actions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.MembersCallback;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.SocialAccountsRequest;
import syvivel.labs.crave.network.analytics.SocialAuthRequest;

public class DistributorPresenter2 extends BaseRequest {
    protected MembersCallback view;
    private String userId;
    private Context context;

    public DistributorPresenter2(Context context, MembersCallback view, String userId) {
        this.view = view;
        this.context = context;
        this.userId = userId;
    }

    /**
     * Returns 12 only for the exact string "twitter"; any other value, including null, gives 13.
     */
    int platformCodeFor(String platform) {
        return "twitter".equals(platform) ? 12 : 13;
    }

    List<SocialAccount> loadInstagramAccounts() {
        List<SocialAccount> accounts = new ArrayList<>();
        // The presenter gets null for its first two arguments and is used here only for its
        // isAdded check on "insta_id".
        AccountManagerPresenter accountsPresenter = new AccountManagerPresenter(null, null, userId);
        if (accountsPresenter.isAdded("insta_id")) {
            PlatformAccount account = (PlatformAccount) PlatformAccount.createInstagram(context);
            accounts.add(account);
            // If the Instagram app is not installed, the account is saved as unshareable, so
            // isSelected returns false for it afterwards.
            if (!isAppInstalled(context, account.getPackageName())) {
                account.setShareable(false);
                saveSelection(account);
            }
        }
        return accounts;
    }

    public void linkAccount(String platform, String code) {
        RequestBuilder builder = SocialAuthRequest.create(code);
        send(builder, new LinkCallback(this, platform, code));
    }

    public void saveSelection(SocialAccount socialAccount) {
        if (socialAccount != null) {
            // commit writes the value synchronously, blocking the calling thread until the write
            // finishes.
            CraveApplication.getPreferences().edit()
                    .putBoolean("selected_" + socialAccount.getMemberId(), socialAccount.isShareable())
                    .commit();
        }
    }

    public void savePreferences(boolean syncProfile, boolean shareHistory, String isOauth) {
        RequestBuilder builder = SocialAccountsRequest.create(syncProfile, shareHistory, isOauth, userId);
        send(builder, new AccountsCallback(this));
    }

    public boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Returns false only when the lookup throws NameNotFoundException.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("DistributorScreen", "Error: " + e);
            return false;
        }
        return true;
    }


    public boolean isSelected(SocialAccount account) {
        // A null account, or one with no stored choice, counts as selected.
        if (account == null) return true;
        if (!CraveApplication.getPreferences().contains("selected_" + account.getMemberId())) return true;
        return CraveApplication.getPreferences().getBoolean("selected_" + account.getMemberId(), true);
    }


}
