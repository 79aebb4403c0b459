/*
 * Creates a collaborative video from an album bundle once every clip has a server id. It joins
 * those ids into a comma-separated list and sends it with the cover's file name, a count, a name,
 * an owner id and a summary. On success the returned media id goes into the album bundle's status.
 * Clip ids are read from each clip's status, so the clips must have been published first.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishMediaResponse;
import syvivel.labs.crave.network.analytics.CreateVideoCollabRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.AlbumBundle;
import syvivel.labs.crave.network.task.bundle.ClipBundle;

public class QueryBuilder extends JsonRequestTask
{
    public QueryBuilder(AlbumBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        AlbumBundle pack = (AlbumBundle) getParams();

        PublishMediaResponse response = new PublishMediaResponse(jsonObject);
        if (!response.hasError())
        {
            pack.status = response.getMediaId();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        // The bundle is dereferenced directly, so it must be non-null.
        AlbumBundle request = (AlbumBundle) getParams();
        // Every break out of this block ends in fail. Only a complete id list reaches the
        // return.
        build: {
            // An album without a cover or with no items is rejected.
            if (request.cover == null || request.items.isEmpty())
            {
                break build;
            }

            // Comma-separated ids of all items; fails if any has no id yet
            String clipList = "";
            for (ClipBundle clipBundle : request.items)
            {
                // A single clip that is still unpublished aborts the whole request, even when the
                // others have ids.
                if (clipBundle.status == null)
                {
                    break build;
                }

                if (!clipList.isEmpty())
                    clipList += ",";

                // Example: statuses "a1", "b2" and "c3" give "a1,b2,c3", because a comma is added
                // only before the second and later ids.
                clipList += clipBundle.status;
            }
            // The cover's fileName is sent as uploaded, so its upload must already be complete.
            return CreateVideoCollabRequest.create(request.count, clipList, request.name, request.ownerId, request.cover.fileName, request.summary);
        }

        fail();
        return null;
    }
}
