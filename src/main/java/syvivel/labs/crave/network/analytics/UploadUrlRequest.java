/*
 * Builds a parameterless request for /media/get_upload_url; the private constructor leaves create
 * as the only way for other classes to get one.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class UploadUrlRequest extends RequestBuilder {
    private UploadUrlRequest() {
        super(1, "http://api.example:80/media/get_upload_url");
    }

    public static UploadUrlRequest create() {
        return new UploadUrlRequest();
    }
}
