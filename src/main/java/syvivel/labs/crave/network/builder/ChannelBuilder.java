/*
 * Builds a request from a share bundle's message, current status and target. On success it
 * replaces that bundle's status with the media id from the response. The upload bundle goes to the
 * superclass and gates buildRequest, but it contributes no fields to the request.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishMediaResponse;
import syvivel.labs.crave.network.analytics.MediaUploadLiveRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.ShareBundle;
import syvivel.labs.crave.network.task.bundle.UploadBundle;

public class ChannelBuilder extends JsonRequestTask
{
    /**
     * Only checked for null in buildRequest; none of its fields is sent.
     */
    private UploadBundle session;
    private ShareBundle request;

    public ChannelBuilder(ShareBundle request, UploadBundle session)
    {
        super(session);
        this.session = session;
        this.request = request;
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        PublishMediaResponse response = new PublishMediaResponse(jsonObject);
        if (!response.hasError())
        {
            // This overwrites the status that buildRequest sent, so a later build of the same task
            // sends the new media id.
            this.request.status = response.getMediaId();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        if (session == null || request == null)
        {
            fail();
            return null;
        }
        // The current status travels with the message, so whatever the bundle held before is part
        // of the request.
        return MediaUploadLiveRequest.create(request.message, request.status, request.target);
    }
}
