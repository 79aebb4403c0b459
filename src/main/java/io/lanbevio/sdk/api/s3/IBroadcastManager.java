package io.lanbevio.sdk.api.s3;

import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.File;

/**
 * Extends Runnable so an implementation can pass itself to a Thread, as GAEBroadcastManager does.
 */
public interface IBroadcastManager extends Runnable {

    public void queueUpload(String uploadKey, String bucketName, File file, boolean video);

    public void waitForQueuedFiles(GAEBroadcastManager.GAEQueueListener listener);

    public boolean lastUploadCompleted();

    public void addRequestInterceptor(S3RequestInterceptor interceptor);

    public void setRegion(String region);

    /**
     * Custom handler of S3 requests before they are sent
     */
    public interface S3RequestInterceptor {

        /**
         * An opportunity to customize the request before it is sent to S3
         */
        public void interceptRequest(PutObjectRequest request);
    }
}
