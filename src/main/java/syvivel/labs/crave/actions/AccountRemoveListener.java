/*
 * Callback for the SocialAccountsRequest sent by AccountManagerPresenter.refreshAccounts. A
 * transport error reports result code 11 to the view. A reply is acted on only when no platform
 * was given: an error response gives code 11, and otherwise the parsed accounts go to
 * buildPlatformList.
 */
package syvivel.labs.crave.actions;

import android.text.TextUtils;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.SocialAccountsResponse;

class AccountRemoveListener implements ResponseCallback {
	final AccountManagerPresenter presenter;
	final String platform;

	AccountRemoveListener(AccountManagerPresenter presenter, String platformKey) {
		this.presenter = presenter;
		platform = platformKey;
	}

	@Override
	public void onError(Exception e) {
		presenter.view.onResultCode(11);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		// Replies to a refresh for a named platform are ignored.
		if (TextUtils.isEmpty(platform)) {
			SocialAccountsResponse response = new SocialAccountsResponse(jsonObject);
			if (response.hasError())
				presenter.view.onResultCode(11);
			else
				presenter.buildPlatformList(response.getSocialAccounts());
		}
	}
}
