/*
 * Describes an uploaded photo to the server using the upload bundle's file name, checksum, width
 * and height. On success it stores the returned media id in the separate base bundle's status. The
 * base bundle contributes nothing to the request and only receives the result.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishMediaResponse;
import syvivel.labs.crave.network.analytics.MediaUploadPhotoRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.BaseBundle;
import syvivel.labs.crave.network.task.bundle.UploadBundle;

public class PlaylistBuilder extends JsonRequestTask
{
    private UploadBundle session;
    /**
     * Receives the media id, and must be non-null for buildRequest to proceed even though none of
     * its fields is sent.
     */
    private BaseBundle request;

    public PlaylistBuilder(BaseBundle request, UploadBundle session)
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
            this.request.status = response.getMediaId();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        // Both objects are required: the session supplies the request, and the base bundle
        // receives the response.
        if (session == null || request == null)
        {
            fail();
            return null;
        }

        // ShareBuilder fills an UploadBundle's fileName from the upload response, so that step
        // comes before this one for the same bundle.
        return MediaUploadPhotoRequest.create(session.fileName, session.checksum, session.width, session.height);
    }
}
