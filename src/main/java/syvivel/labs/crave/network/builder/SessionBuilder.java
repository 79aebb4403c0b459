/*
 * Sends a profile bundle's title, description and hidden and pinned flags as an edit. On success
 * it stores the post from the response in the bundle's location.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;
import syvivel.labs.crave.network.analytics.EditContentRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.ProfileBundle;

public class SessionBuilder extends JsonRequestTask
{

    public SessionBuilder(ProfileBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        ProfileBundle payload = (ProfileBundle) getParams();
        PublishPostResponse response = new PublishPostResponse(jsonObject);
        boolean success;
        // Assigns and tests in one step, so location is written only when the response has no
        // error, and the same flag is returned.
        if (success = !response.hasError())
        {
            // A fresh response object is parsed from the same JSON to read the post.
            payload.location = new PublishPostResponse(jsonObject).getPost();
        }
        return success;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        ProfileBundle request = (ProfileBundle) getParams();
        // A null bundle yields a null request.
        return request != null ? EditContentRequest.create(request.title, request.description, request.hidden, request.pinned) : null;
    }
}
