/*
 * Builds an authenticated request that creates a comment, with the content id and text as form
 * fields, so CraveRequest sends a multipart body. The media id and media type are added together,
 * and only when the media id is non-null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class CommentCreateRequest extends RequestBuilder {

    private CommentCreateRequest(String contentId, String text, String mediaType, String mediaId) {
        super(2, "http://api.backend.example:80/comment/create");

        setAuthenticated(true);
        addFormField("cid", contentId);
        addFormField("text", text);
        if (mediaId != null) {
            addFormField("media_id", mediaId);
            addFormField("media_type", mediaType);
        }
    }

    public static CommentCreateRequest create(String contentId, String text, String mediaType, String mediaId) {
        return new CommentCreateRequest(contentId, text, mediaType, mediaId);
    }
}
