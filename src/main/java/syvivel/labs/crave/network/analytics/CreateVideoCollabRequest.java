package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class CreateVideoCollabRequest extends RequestBuilder {
    private CreateVideoCollabRequest(int slotsCount, String mediaIds, String mediaPositions, String mediaDurations, String fileId, String title) {
        super(2, "http://api.example:80/collabs/create_video");
        addHeader("slots_count", String.valueOf(slotsCount));
        addHeader("media_ids", mediaIds);
        addHeader("media_positions", mediaPositions);
        addHeader("media_durations", mediaDurations);
        addHeader("thumbnail_file_id", fileId);
        if (!TextUtils.isEmpty(title)) {
            addHeader("media_title", title);
        }
    }

    public static CreateVideoCollabRequest create(int slotsCount, String mediaIds, String mediaPositions, String mediaDurations, String fileId, String title) {
        if (TextUtils.isEmpty(mediaIds) || TextUtils.isEmpty(fileId)) {
            return null;
        }
        return new CreateVideoCollabRequest(slotsCount, mediaIds, mediaPositions, mediaDurations, fileId, title);
    }
}
