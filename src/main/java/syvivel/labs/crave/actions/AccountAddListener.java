/*
 * Callback for the account-add request sent by AccountManagerPresenter.addAccount. It keeps the
 * platform key and token it was built with. A transport error reports onAddFailed(platform) to the
 * presenter's view. A reply is parsed as a SocialAuthResponse, and its outcome is routed to the
 * same view.
 */
package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.SocialAuthResponse;

class AccountAddListener implements ResponseCallback {
	final AccountManagerPresenter presenter;
	final String platform;
	final String token;

	AccountAddListener(AccountManagerPresenter presenter, String platformKey, String authToken) {
		this.presenter = presenter;
		platform = platformKey;
		token = authToken;
	}

	@Override
	public void onError(Exception e) {
		// The presenter's view must be non-null when the error arrives, since it is used without a
		// check.
		presenter.view.onAddFailed(platform);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		SocialAuthResponse response = new SocialAuthResponse(jsonObject);
		if (!response.hasError())
			presenter.view.onAddError(platform, response.getData());
		else
			presenter.view.onResultCode(presenter.platformRequestCode(token));
	}
}
