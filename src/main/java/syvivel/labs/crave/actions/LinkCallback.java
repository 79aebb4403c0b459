/*
 * Handles the reply to linkAccount. A clean SocialAuthResponse passes the platform and the
 * returned data to the view's onAccountLinked. An error inside the reply shows the code from
 * platformCodeFor. A transport failure calls onLinkFailed with the platform.
 */
package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.SocialAuthResponse;

class LinkCallback implements ResponseCallback {
    final String code;
    final String platform;
    final DistributorPresenter2 owner;

    LinkCallback(DistributorPresenter2 owner, String platform, String code) {
        this.owner = owner;
        this.platform = platform;
        this.code = code;
    }

    @Override
    public void onSuccess(JSONObject content) {
        SocialAuthResponse result = new SocialAuthResponse(content);
        if (!result.hasError()) {
            owner.view.onAccountLinked(platform, result.getData());
        } else {
            owner.view.showError(owner.platformCodeFor(code));
        }
    }

    @Override
    public void onError(Exception e) {
        owner.view.onLinkFailed(platform);
    }
}
