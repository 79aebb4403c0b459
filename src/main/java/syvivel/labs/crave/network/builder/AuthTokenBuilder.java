/*
 * Sends a token bundle's token along with the entity id of the owner held in its payload. An
 * error-free post response counts as success, and nothing from the response is stored.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;
import syvivel.labs.crave.network.analytics.SocialPublishRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.TokenBundle;

public class AuthTokenBuilder extends JsonRequestTask
{
    public AuthTokenBuilder(TokenBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        PublishPostResponse response = new PublishPostResponse(jsonObject);
        // Success depends only on the error flag; the post in the response is ignored.
        return !response.hasError();
    }

    @Override
    public RequestBuilder buildRequest()
    {
        TokenBundle request = (TokenBundle) getParams();
        if (request == null)
        {
            fail();
            return null;
        }
        // The payload and its owner must already be set when this runs, because only the bundle
        // itself is checked above.
        return SocialPublishRequest.create(request.payload.owner.getEntityId(), request.token);
    }
}
