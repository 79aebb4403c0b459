/*
 * Registers an uploaded video with the server. It sends the video upload's file name, checksum,
 * width, height, duration and coordinates, plus a second upload's file name. On success it stores
 * the returned media id in the base bundle's status. All three objects must be present or the task
 * fails.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishMediaResponse;
import syvivel.labs.crave.network.analytics.UploadVideoRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.BaseBundle;
import syvivel.labs.crave.network.task.bundle.UploadBundle;
import syvivel.labs.crave.network.task.bundle.VideoUpload;

public class TrackBuilder extends JsonRequestTask
{
    /**
     * Supplies every field of the request except the second file name, and is the object handed to
     * the superclass.
     */
    private VideoUpload source;
    /**
     * Only its fileName is sent, placed right after the video's own file name.
     */
    private UploadBundle context;
    /**
     * Receives the media id; none of its fields is sent.
     */
    private BaseBundle request;

    public TrackBuilder(BaseBundle request, VideoUpload source, UploadBundle context)
    {
        super(source);
        this.source = source;
        this.context = context;
        this.request = request;
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        PublishMediaResponse response = new PublishMediaResponse(jsonObject);
        if (!response.hasError())
        {
            // Only the base bundle is updated; the video and context uploads keep their state.
            this.request.status = response.getMediaId();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        if (source == null || context == null || request == null)
        {
            fail();
            return null;
        }

        return UploadVideoRequest.create(source.fileName, context.fileName, source.checksum, source.width, source.height, source.duration, source.latitude, source.longitude);
    }
}
