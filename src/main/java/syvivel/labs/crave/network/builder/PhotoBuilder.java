/*
 * Sends a link bundle's URL, title, description and image URL. On success it writes the media id
 * from the response into the same bundle's status.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishMediaResponse;
import syvivel.labs.crave.network.analytics.UploadTextRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.LinkBundle;

public class PhotoBuilder extends JsonRequestTask
{
    public PhotoBuilder(LinkBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        LinkBundle pack = (LinkBundle) getParams();

        PublishMediaResponse response = new PublishMediaResponse(jsonObject);
        if (!response.hasError())
        {
            // On an error response the bundle's status is left as it was.
            pack.status = response.getMediaId();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        LinkBundle request = (LinkBundle) getParams();
        // A null bundle yields a null request.
        return request == null ? null : UploadTextRequest.create(request.url, request.title, request.description, request.imageUrl);
    }
}
