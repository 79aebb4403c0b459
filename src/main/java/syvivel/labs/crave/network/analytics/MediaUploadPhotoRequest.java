/*
 * Builds an authenticated photo request with file_id, plus the width and height sent as decimal
 * strings, for example 1080 and 720. media_title is added only when non-empty. create does no
 * checks and always returns an instance.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class MediaUploadPhotoRequest extends RequestBuilder {

    private MediaUploadPhotoRequest(String fileId, String title, int width, int height) {
        super(2, "http://api.backend.example:80/media/upload_photo");

        setAuthenticated(true);
        addFormField("file_id", fileId);
        addFormField("width", Integer.toString(width));
        addFormField("height", Integer.toString(height));
        if (!TextUtils.isEmpty(title)) {
            addFormField("media_title", title);
        }
    }

    public static MediaUploadPhotoRequest create(String fileId, String title, int width, int height) {
        return new MediaUploadPhotoRequest(fileId, title, width, height);
    }
}
