/*
 * Asks the server for an upload URL with a request that takes no arguments, and stores the URL in
 * the upload bundle's uploadId. ShareBuilder fails unless uploadId is non-empty, so this task has
 * to succeed first for a given upload bundle.
 */
package syvivel.labs.crave.network.builder;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.PublishUrlResponse;
import syvivel.labs.crave.network.analytics.UploadUrlRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.UploadBundle;

public class ProfileBuilder extends JsonRequestTask
{

    public ProfileBuilder(UploadBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        UploadBundle pack = (UploadBundle) getParams();
        PublishUrlResponse response = new PublishUrlResponse(jsonObject);
        if (!response.hasError())
        {
            // The URL is kept in uploadId, and ShareBuilder passes it on as the upload target.
            pack.uploadId = response.getUploadUrl();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        // The bundle is not sent, but it is needed to hold the result.
        if (getParams() == null)
        {
            fail();
            return null;
        }

        return UploadUrlRequest.create();
    }
}
