/*
 * Builds a request that uses only query parameters, so it is sent without a body. validate_tokens
 * and only_active are always sent as 1 or 0. media_type and then social_account_id, which carries
 * the mediaId argument, follow only when non-empty. For example, create(true, false, null,
 * "photo") gives "?validate_tokens=1&only_active=0&media_type=photo".
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

/**
 * Calls social/accounts method to check what social accounts are attached/active.
 */
public class SocialAccountsRequest extends RequestBuilder {

    private SocialAccountsRequest(boolean validateTokens, boolean onlyActive, String mediaId, String mediaType) {
        super(1, "http://api.backend.example:80/social/accounts");

        addQueryParam("validate_tokens", validateTokens ? "1" : "0");
        addQueryParam("only_active", onlyActive ? "1" : "0");
        if (!TextUtils.isEmpty(mediaType)) {
            addQueryParam("media_type", mediaType);
        }
        if (!TextUtils.isEmpty(mediaId)) {
            addQueryParam("social_account_id", mediaId);
        }
    }

    public static SocialAccountsRequest create(boolean validateTokens, boolean onlyActive, String mediaId, String mediaType) {
        return new SocialAccountsRequest(validateTokens, onlyActive, mediaId, mediaType);
    }
}
