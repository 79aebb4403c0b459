/*
 * Builds the account-management list and handles adding, refreshing and unlinking social accounts.
 * refreshAccounts sends a SocialAccountsRequest whose AccountRemoveListener feeds the parsed
 * accounts to buildPlatformList when no platform was given. buildPlatformList groups the accounts
 * in accountsByPlatform and hands an ordered list of ActionRequest rows to the view. addAccount
 * sends a SocialAuthRequest answered through AccountAddListener. Locally added platforms are
 * tracked as "added_<key>" booleans in the application preferences: onAccountAdded and
 * removeUnlinked write them and isAdded reads them.
 */
package syvivel.labs.crave.actions;

import android.content.Context;
import android.text.TextUtils;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ActionRequest;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.ProfileCallback;
import syvivel.labs.crave.network.analytics.SocialAccountsRequest;
import syvivel.labs.crave.network.analytics.SocialAuthRequest;
import syvivel.labs.crave.util.Helpers;

public class AccountManagerPresenter extends BaseRequest
{
    /**
     * Maps each platform name to its accounts in arrival order. It is null until the first
     * buildPlatformList, which replaces it on every call.
     */
    private HashMap<String, List<SocialAccount>> accountsByPlatform;
    private Context context;
    /**
     * Package-visible so AccountAddListener and AccountRemoveListener can report to it.
     * buildPlatformList checks it for null before use.
     */
    ProfileCallback view;
    /**
     * Passed on to SocialAccountsRequest. A value of "video", or an empty or null value, also adds
     * the YouTube section in buildPlatformList.
     */
    private String source;
    
    public AccountManagerPresenter(final Context context, final ProfileCallback view, final String source) {
        this.context = context;
        this.view = view;
        this.source = source;
    }
    
    /**
     * "twitter" gives 12 and any other value, null included, gives 13. It cannot throw on null
     * because the literal is the receiver of equals.
     */
    final int platformRequestCode(final String platform) {
        return "twitter".equals(platform) ? 12 : 13;
    }
    
    // Groups the accounts by platform and builds the section list for each platform
    void buildPlatformList(final List<SocialAccount> accounts) {
        // A fresh map each call, so accounts from an earlier load do not linger.
        this.accountsByPlatform = new HashMap<String, List<SocialAccount>>();
        for (int i = 0; i < accounts.size(); ++i) {
            final SocialAccount socialAccount = accounts.get(i);
            final String platform = socialAccount.getPlatform();
            // For example, accounts [facebook A, twitter B, facebook C] give facebook→[A, C] and
            // twitter→[B].
            if (this.accountsByPlatform.containsKey(platform)) {
                this.accountsByPlatform.get(platform).add(socialAccount);
            }
            else {
                final ArrayList<SocialAccount> platformAccounts = new ArrayList<SocialAccount>();
                platformAccounts.add(socialAccount);
                this.accountsByPlatform.put(platform, platformAccounts);
            }
        }
        // Rows come in this order: the optional YouTube section, then Facebook, Twitter and
        // Instagram. Each of the first three sections is a header row, its account rows, and a
        // closing row built with label and platform swapped.
        final ArrayList<ActionRequest> requests = new ArrayList<ActionRequest>();
        // TextUtils.isEmpty treats null as empty, so YouTube is shown unless source names
        // something other than video.
        if ("video".equals(this.source) || TextUtils.isEmpty(this.source)) {
            final String youtubeLabel = this.context.getResources().getString(R.string.platform_youtube);
            requests.add(ActionRequest.ofLabelAndTarget("youtube", youtubeLabel));
            requests.addAll(this.accountsFor("youtube"));
            requests.add(ActionRequest.ofTargetAndLabel(youtubeLabel, "youtube"));
        }
        final String facebookLabel = this.context.getResources().getString(R.string.platform_facebook);
        requests.add(ActionRequest.ofLabelAndTarget("facebook", facebookLabel));
        requests.addAll(this.accountsFor("facebook"));
        requests.add(ActionRequest.ofTargetAndLabel(facebookLabel, "facebook"));
        final String twitterLabel = this.context.getResources().getString(R.string.platform_twitter);
        requests.add(ActionRequest.ofLabelAndTarget("twitter", twitterLabel));
        requests.addAll(this.accountsFor("twitter"));
        requests.add(ActionRequest.ofTargetAndLabel(twitterLabel, "twitter"));
        // Instagram rows come from no server accounts. The second row depends only on the local
        // "added_insta_id" flag.
        requests.add(ActionRequest.ofLabelAndTarget("instagram", this.context.getResources().getString(R.string.platform_instagram)));
        if (this.isAdded("insta_id")) {
            requests.add(ActionRequest.ofAccountAlt(PlatformAccount.createInstagram(this.context)));
        }
        else {
            requests.add(ActionRequest.ofLabel("insta_id"));
        }
        // If the view is gone when the reply arrives, the rows are dropped.
        if (this.view != null) {
            this.view.onAccountsLoaded(requests);
        }
    }
    
    /**
     * Returns an empty list when no load has happened yet or the platform has no accounts, so that
     * section keeps only its header and closing rows.
     */
    private List<ActionRequest> accountsFor(final String platform) {
        final ArrayList<ActionRequest> requests = new ArrayList<ActionRequest>();
        if (this.accountsByPlatform != null && this.accountsByPlatform.containsKey(platform)) {
            final List<SocialAccount> platformAccounts = this.accountsByPlatform.get(platform);
            for (int i = 0; i < platformAccounts.size(); ++i) {
                requests.add(ActionRequest.ofAccount(platformAccounts.get(i)));
            }
        }
        return requests;
    }
    
    /**
     * Title and message are format strings, and platformName fills their placeholder.
     */
    private void showLocalAddDialog(final String platformName) {
        final String title = this.context.getString(R.string.account_management_adding_local_title);
        final String message = this.context.getString(R.string.account_management_adding_local_message);
        final String okLabel = this.context.getString(R.string.error_ok);
        Helpers.showTextDialog(this.context, String.format(title, platformName), String.format(message, platformName), okLabel, null);
    }
    
    /**
     * Marks a locally added platform, tells the user, then reloads all accounts so the list is
     * rebuilt. Keys other than insta_id and vine_id leave the dialog's platform name empty.
     */
    public void onAccountAdded(final String accountKey) {
        // commit() writes synchronously, so the flag is stored before the refresh below is sent.
        CraveApplication.getPreferences().edit().putBoolean("added_" + accountKey, true).commit();
        String platformName = "";
        if (accountKey.equals("insta_id")) {
            platformName = this.context.getResources().getString(R.string.platform_instagram);
        }
        else if (accountKey.equals("vine_id")) {
            platformName = this.context.getResources().getString(R.string.platform_vine);
        }
        this.showLocalAddDialog(platformName);
        // A null platform makes AccountRemoveListener rebuild the list when the reply succeeds.
        this.refreshAccounts(false, true, null);
    }
    
    public void addAccount(final String platform, final String token) {
        // Only the token goes into the request. The platform key travels in the listener for
        // reporting.
        this.send(SocialAuthRequest.create(token), new AccountAddListener(this, platform, token));
    }
    
    /**
     * Clears the local added flag, keyed by member id, for each account that is selected but not
     * active. Other accounts are untouched and nothing is sent to the server.
     */
    public void removeUnlinked(final List<SocialAccount> accounts) {
        for (int i = 0; i < accounts.size(); ++i) {
            final SocialAccount socialAccount = accounts.get(i);
            if (socialAccount.isSelected() && !socialAccount.isActive()) {
                CraveApplication.getPreferences().edit().putBoolean("added_" + socialAccount.getMemberId(), false).commit();
            }
        }
    }
    
    /**
     * With a non-empty platform the reply is only checked for transport errors. The list is
     * rebuilt only when platform is null or empty.
     */
    public void refreshAccounts(final boolean firstOption, final boolean secondOption, final String platform) {
        this.send(SocialAccountsRequest.create(firstOption, secondOption, platform, this.source), new AccountRemoveListener(this, platform));
    }
    
    /**
     * Returns false for a key that was never stored.
     */
    public boolean isAdded(final String accountKey) {
        return CraveApplication.getPreferences().getBoolean("added_" + accountKey, false);
    }
}
