/*
 * Handles the reply to DistributorPresenter2.savePreferences. It parses the reply into a
 * SocialAccountsResponse and reports error code 10 to the owner's view when the reply or the
 * transport fails. Otherwise it adds any locally detected Instagram accounts and hands the
 * accounts to the view.
 */
package syvivel.labs.crave.actions;

import java.util.List;

import org.json.JSONObject;

import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.SocialAccountsResponse;

class AccountsCallback implements ResponseCallback{
    final DistributorPresenter2 owner;

    AccountsCallback(DistributorPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject content) {
        SocialAccountsResponse response = new SocialAccountsResponse(content);
        if (response.hasError()) {
            owner.view.showError(10);
        } else {
            List<SocialAccount> list = response.getSocialAccounts();
            // When the account list is null, no view callback runs at all, so the view gets
            // neither a result nor an error.
            if (list != null) {
                list.addAll(owner.loadInstagramAccounts());
                owner.view.onAccountsLoaded(response.getSocialAccounts());
            }
        }
    }

    @Override
    public void onError(Exception req) {
        owner.view.showError(10);
    }
}
