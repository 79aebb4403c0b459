/*
 * Relays the outcome of the social-accounts request sent by AccountLinkPresenter to that
 * presenter's view; a failure becomes a bare onError and a reply is parsed into social accounts.
 */
package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.SocialAccountsResponse;

class AccountLinkCallback implements ResponseCallback {
    final AccountLinkPresenter presenter;

    AccountLinkCallback(AccountLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        // The exception is dropped, so the view only learns that the lookup failed.
        this.presenter.view.onError();
    }

    @Override
    public void onSuccess(JSONObject response) {
        SocialAccountsResponse res = new SocialAccountsResponse(response);
        this.presenter.view.onSuccess(res.getSocialAccounts());
    }
}
