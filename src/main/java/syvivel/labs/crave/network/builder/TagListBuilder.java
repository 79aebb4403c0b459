/*
 * Completes a collaborative video from a post bundle. It joins every attachment's id into a
 * comma-separated list and sends it with the text, the cursor and the media's file name. On
 * success the returned media id replaces the post bundle's status. Attachments must already carry
 * ids in their status fields.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishMediaResponse;
import syvivel.labs.crave.network.analytics.CompleteVideoCollabRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.PostBundle;

public class TagListBuilder extends JsonRequestTask
{
    public TagListBuilder(PostBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        PostBundle payload = (PostBundle) getParams();

        PublishMediaResponse response = new PublishMediaResponse(jsonObject);
        if (!response.hasError())
        {
            payload.status = response.getMediaId();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        // The bundle is dereferenced directly, so it must be non-null.
        PostBundle request = (PostBundle) getParams();
        // Every break out of this block ends in fail. Only a complete id list reaches the
        // return.
        build: {
            // A post without media or with no attachments is rejected.
            if (request.media == null || request.attachments.isEmpty())
            {
                break build;
            }

            // Comma-separated ids of all attachments; fails if any has no id yet
            String clipList = "";
            for (ClipBundle clipBundle : request.attachments)
            {
                // One attachment that is still unpublished aborts the request, even when the
                // others have ids.
                if (clipBundle.status == null)
                {
                    break build;
                }

                if (!clipList.isEmpty())
                    clipList += ",";

                // Example: statuses "x" and "y" produce "x,y"; a third attachment with a null
                // status would send nothing and fail.
                clipList += clipBundle.status;
            }

            // media.fileName is sent as stored, so the media upload must already have finished.
            return CompleteVideoCollabRequest.create(request.text, clipList, request.cursor, request.media.fileName);
        }
        fail();
        return null;
    }
}
