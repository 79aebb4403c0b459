/*
 * Reads the redirect URL that ends an account-link flow and tells a SyncCallback view how it
 * ended, fetching the linked accounts when several may be involved; that fetch goes out through
 * BaseRequest.send and its reply returns through AccountLinkCallback, which reads the
 * package-visible view field.
 */
package syvivel.labs.crave.actions;

import android.text.TextUtils;

import com.squareup.okhttp.HttpUrl;

import syvivel.labs.crave.listeners2.SyncCallback;
import syvivel.labs.crave.network.analytics.SocialAccountsRequest;

public class AccountLinkPresenter extends BaseRequest {

    SyncCallback view;


    public AccountLinkPresenter(SyncCallback view) {
        this.view = view;
    }

    private void requestAccount(String accountId) {
        send(SocialAccountsRequest.create(false, false, accountId, null), new AccountLinkCallback(this));
    }

    /**
     * An error takes precedence: with crave_error set, the view gets onError and false is
     * returned, and without account_id false is returned with no callback; otherwise true is
     * returned, so account_id=42&is_multi=1 requests account 42 while any other is_multi value
     * calls onSingleAccount.
     */
    public boolean handleUrl(String url) {
        HttpUrl parsedUrl = HttpUrl.parse(url);
        String socialid = parsedUrl.queryParameter("account_id");
        String isMultiple = parsedUrl.queryParameter("is_multi");
        String errorMessage = parsedUrl.queryParameter("crave_error");
        if (!TextUtils.isEmpty(errorMessage)) {
            view.onError();
            return false;
        } else if (TextUtils.isEmpty(socialid)) {
            return false;
        } else {
            if ("1".equals(isMultiple)) {
                requestAccount(socialid);
            } else {
                view.onSingleAccount();
            }
            return true;
        }
    }

}
