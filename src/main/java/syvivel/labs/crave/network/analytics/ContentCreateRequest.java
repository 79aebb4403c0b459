/*
 * Builds an authenticated request that creates content. The exclusive field is always sent, as 1
 * when marketingPost is true and 0 otherwise. text and media_id are added only when non-empty, and
 * TextUtils.isEmpty treats null and empty strings alike.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class ContentCreateRequest extends RequestBuilder {

    private ContentCreateRequest(String comment, String mediaId, boolean marketingPost) {
        super(2, "http://api.backend.example:80/content/create");

        setAuthenticated(true);

        addFormField("exclusive", marketingPost ? "1" : "0");

        if (!TextUtils.isEmpty(comment)) {
            addFormField("text", comment);
        }

        if (!TextUtils.isEmpty(mediaId)) {
            addFormField("media_id", mediaId);
        }
    }

    public static ContentCreateRequest create(String comment, String mediaId, boolean marketingPost) {
        return new ContentCreateRequest(comment, mediaId, marketingPost);
    }
}
