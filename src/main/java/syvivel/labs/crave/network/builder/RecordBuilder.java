/*
 * Sends a base bundle's id, status and sync flag to create content. On success it replaces the
 * bundle's owner with the post parsed from the response.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.BaseBundle;

public class RecordBuilder extends JsonRequestTask
{
    public RecordBuilder(BaseBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        // Fetched before the error check but written only on success.
        BaseBundle pack = (BaseBundle) getParams();
        PublishPostResponse response = new PublishPostResponse(jsonObject);
        if (!response.hasError())
        {
            // A second response object is parsed from the same JSON to read the post. Any previous
            // owner on the bundle is replaced.
            pack.owner = new PublishPostResponse(jsonObject).getPost();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        BaseBundle request = (BaseBundle) getParams();
        // With no bundle there is nowhere to store the post, so the task fails.
        if (request == null)
        {
            fail();
            return null;
        }
        return ContentCreateRequest.create(request.id, request.status, request.isSynced);
    }
}
