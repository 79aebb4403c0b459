/*
 * Builds a request that publishes a message bundle together with an uploaded file. On success it
 * writes the media id from the response back into that message bundle's status. buildRequest reads
 * the message fields, the owner upload's file name and, when one is present, the fallback upload's
 * file name. parseResponse touches only the message bundle.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishMediaResponse;
import syvivel.labs.crave.network.analytics.UploadQuizRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.MessageBundle;
import syvivel.labs.crave.network.task.bundle.UploadBundle;

public class AlbumBuilder extends JsonRequestTask
{
    protected UploadBundle owner;
    protected UploadBundle fallback;
    /**
     * Supplies subject, body, send time and message type to the request, and receives the media id
     * on success.
     */
    protected MessageBundle request;

    public AlbumBuilder(MessageBundle request, UploadBundle owner, UploadBundle fallback)
    {
        super(owner);
        this.owner = owner;
        this.fallback = fallback;
        this.request = request;
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        PublishMediaResponse response = new PublishMediaResponse(jsonObject);
        if (!response.hasError())
        {
            // The id goes to the message bundle, not to the owner bundle handed to the superclass.
            this.request.status = response.getMediaId();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest() {
        // A missing owner or message marks the task failed and returns no request, but a missing
        // fallback is allowed.
        if (owner == null || request == null) {
            fail();
            return null;
        }
        // With no fallback, a null name is sent rather than failing.
        String fallbackName = fallback != null ? fallback.fileName : null;
        return UploadQuizRequest.create(request.subject, request.body, request.sentAt, owner.fileName, fallbackName, request.messageType, true);
    }

}
