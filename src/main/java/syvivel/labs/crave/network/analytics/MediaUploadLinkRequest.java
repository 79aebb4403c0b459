/*
 * Builds a request that posts a single link form field. create returns null for a null link, and
 * the request is not marked authenticated.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class MediaUploadLinkRequest extends RequestBuilder {

    private MediaUploadLinkRequest(String link) {
        super(2, "http://api.backend.example:80/media/upload_link");

        addFormField("link", link);
    }

    public static MediaUploadLinkRequest create(String link) {
        if (link == null) {
            return null;
        }

        return new MediaUploadLinkRequest(link);
    }
}
