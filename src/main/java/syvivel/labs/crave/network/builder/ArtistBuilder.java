/*
 * Builds a request that publishes a chat bundle with an uploaded file, sending subject, thread id
 * and text. On success it writes the media id from the response into the chat bundle's status. The
 * owner upload must exist and supply its file name. The fallback upload is optional and adds its
 * file name when present.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishMediaResponse;
import syvivel.labs.crave.network.analytics.MediaUploadPollRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.ChatBundle;
import syvivel.labs.crave.network.task.bundle.UploadBundle;

public class ArtistBuilder extends JsonRequestTask
{
    protected UploadBundle owner;
    protected UploadBundle fallback;
    /**
     * Supplies the request's text fields and receives the media id on success.
     */
    protected ChatBundle request;

    public ArtistBuilder(ChatBundle request, UploadBundle owner, UploadBundle fallback)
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
            // Only the chat bundle is updated; the owner and fallback uploads keep their state.
            this.request.status = response.getMediaId();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest() {
        // Without an owner upload or a chat bundle there is nothing to send, so the task fails.
        if (owner == null || request == null) {
            fail();
            return null;
        }
        // A missing fallback becomes a null name instead of a failure.
        String fallbackName = fallback != null ? fallback.fileName : null;
        return MediaUploadPollRequest.create(request.subject, request.threadId, request.text, owner.fileName, fallbackName, true);
    }

}
