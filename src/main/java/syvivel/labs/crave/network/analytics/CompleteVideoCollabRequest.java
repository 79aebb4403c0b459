/*
 * Builds the /collabs/complete_video request from media ids, a title and a thumbnail file id, and
 * create rejects inputs it cannot send.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class CompleteVideoCollabRequest extends RequestBuilder {
    private CompleteVideoCollabRequest(String mediaId, String mediaIds, String mediaTitle, String fileId) {
        super(2, "http://api.example:80/collabs/complete_video");
        addFormField("media_id", mediaId);
        addFormField("media_ids", mediaIds);
        addFormField("media_title", mediaTitle);
        addFormField("thumbnail_file_id", fileId);
    }

    public static CompleteVideoCollabRequest create(String mediaId, String mediaIds, String mediaTitle, String fileId) {
        // TextUtils.isEmpty is true for null or "", so both ids must hold text; fileId is not
        // checked.
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(mediaIds)) {
            return null;
        }
        if (mediaTitle == null) {
            // A missing title becomes "", so media_title is still sent.
            mediaTitle = "";
        }
        return new CompleteVideoCollabRequest(mediaId, mediaIds, mediaTitle, fileId);
    }
}
