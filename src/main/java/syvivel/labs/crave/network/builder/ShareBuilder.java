/*
 * Uploads the bundle's file with its media type to the URL held in uploadId. On success it records
 * the server's file id as the bundle's fileName. Several other builders send an UploadBundle's
 * fileName, so this upload precedes them.
 */
package syvivel.labs.crave.network.builder;

import android.text.TextUtils;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.BinaryUploadResponse;
import syvivel.labs.crave.network.analytics.FileUploadRequest;
import syvivel.labs.crave.network.task.JsonRequestTask;
import syvivel.labs.crave.network.task.bundle.UploadBundle;

/**
 * Uploads a file with progress and stores the file name returned by the server
 */
public class ShareBuilder extends JsonRequestTask
{
    public ShareBuilder(UploadBundle payload)
    {
        super(payload);
    }

    @Override
    public boolean parseResponse(JSONObject jsonObject)
    {
        UploadBundle pack = (UploadBundle) getParams();
        BinaryUploadResponse response = new BinaryUploadResponse(jsonObject);
        if (!response.hasError())
        {
            // fileName is replaced by the server's file id, and later requests that read it send
            // this id.
            pack.fileName = response.getFileId();
            return true;
        }

        return false;
    }

    @Override
    public RequestBuilder buildRequest()
    {
        UploadBundle pack = (UploadBundle) getParams();
        // TextUtils.isEmpty treats both null and "" as empty, so a bundle whose upload URL was
        // never obtained fails instead of uploading.
        if (pack == null || TextUtils.isEmpty(pack.uploadId))
        {
            fail();
            return null;
        }

        // Progress is routed back through this task so it reaches notifyProgress.
        return FileUploadRequest.create(pack.uploadId, pack.mediaType, pack.file, new ProgressListener(this));
    }
}
