/*
 * Handles the reply to the banner loader's token request. On success it reads a token from the
 * JSON response and hands it to FirebaseBannerLoader.authenticate, which connects only for a
 * non-empty token. On error it just logs.
 */
package syvivel.labs.crave.util;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ChatHistoryResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class BannerResponseCallback implements ResponseCallback
{
    final FirebaseBannerLoader loader;

    BannerResponseCallback(FirebaseBannerLoader bannerLoader)
    {
        loader = bannerLoader;
    }

    @Override
    public void onError(Exception e)
    {
        CraveLog.logException(e);
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        ChatHistoryResponse chatHistoryResponse = new ChatHistoryResponse(response);
        loader.authenticate(chatHistoryResponse.getToken());
    }
}
