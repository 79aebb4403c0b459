/*
 * Sends a comment bundle's body as a link request, then parses the response payload into a Link
 * and stores that Link's id as the bundle's status. Both methods fetch the bundle through
 * getParams.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.analytics.MediaUploadLinkRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.CommentBundle;

public class EntityBuilder extends JsonRequestTask
{
    public EntityBuilder(CommentBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        // Fetched before the error check but used only on success.
        CommentBundle pack = (CommentBundle) getParams();

        ApiResponse response = new ApiResponse(jsonObject);
        if (!response.hasError())
        {
            Link link = new Link();
            // The inner response object, not the whole JSON, is parsed as the Link entity.
            link.parse(response.getResponse());
            pack.status = link.getId();
            return true;

        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        CommentBundle request = (CommentBundle) getParams();
        // With no bundle, null is returned as the request.
        return request != null ? MediaUploadLinkRequest.create(request.body) : null;
    }
}
