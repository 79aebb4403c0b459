/*
 * Builds the authenticated /media/upload_video request from file and thumbnail ids, dimensions,
 * duration, optional trim bounds and an optional title.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class UploadVideoRequest extends RequestBuilder {
    private UploadVideoRequest(String file_id, String thumbnail_file_id, String media_title, int width, int height, int duration, double trim_start, double trim_end) {
        super(2, "http://api.example:80/media/upload_video");

        setAuthenticated(true);

        addFormField("file_id", file_id);
        addFormField("thumbnail_file_id", thumbnail_file_id);
        // Integers are sent as decimal text, so width 1280 becomes "1280".
        addFormField("width", Integer.toString(width));
        addFormField("height", Integer.toString(height));
        addFormField("duration", Integer.toString(duration));

        // The trim bounds are sent only when trim_end is positive: 1.5 and 4.0 become "1.5" and
        // "4.0", while a trim_end of 0 drops both, whatever trim_start is.
        if (trim_end > 0) {
            addFormField("trim_start", Double.toString(trim_start));
            addFormField("trim_end", Double.toString(trim_end));
        }
        if (!TextUtils.isEmpty(media_title)) {
            addFormField("media_title", media_title);
        }
    }

    /**
     * create does no validation and never returns null.
     */
    public static UploadVideoRequest create(String file_id, String thumbnail_file_id, String media_title, int width, int height, int duration, double trim_start, double trim_end) {
        return new UploadVideoRequest(file_id, thumbnail_file_id, media_title, width, height, duration, trim_start, trim_end);
    }
}
