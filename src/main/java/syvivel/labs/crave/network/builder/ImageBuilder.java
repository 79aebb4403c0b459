/*
 * Sends a media bundle's caption, URL and the file name of its uploaded photo. Any error-free
 * response counts as success, and nothing from it is stored.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.analytics.EditVideoRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.MediaBundle;

public class ImageBuilder extends JsonRequestTask
{
    public ImageBuilder(MediaBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        ApiResponse response = new ApiResponse(jsonObject);
        // The bundle is left unchanged in both outcomes.
        return !response.hasError();
    }

    @Override
    public RequestBuilder buildRequest()
    {
        MediaBundle request = (MediaBundle) getParams();
        // request.photo must already be set and hold its uploaded file name, since it is
        // dereferenced without a check.
        return request != null ? EditVideoRequest.create(request.caption, request.photo.fileName, request.url) : null;
    }
}
