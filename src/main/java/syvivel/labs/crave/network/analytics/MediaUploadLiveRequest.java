/*
 * Builds an authenticated request whose fields are all optional. media_id and starts_at are added
 * when non-null, and push_message only when non-empty. With all three missing there are no form
 * fields, so CraveRequest builds it without a body.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class MediaUploadLiveRequest extends RequestBuilder {

    private MediaUploadLiveRequest(String startsAt, String mediaId, String message) {
        super(2, "http://api.backend.example:80/media/upload_live");

        setAuthenticated(true);

        if (mediaId != null) {
            addFormField("media_id", mediaId);
        }

        if (startsAt != null) {
            addFormField("starts_at", startsAt);
        }

        if (!TextUtils.isEmpty(message)) {
            addFormField("push_message", message);
        }
    }

    public static MediaUploadLiveRequest create(String startsAt, String mediaId, String message) {
        return new MediaUploadLiveRequest(startsAt, mediaId, message);
    }
}
