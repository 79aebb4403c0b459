/*
 * Builds the /collabs/create_video request from a slot count, media ids, positions, durations, a
 * thumbnail file id and an optional title.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class CreateVideoCollabRequest extends RequestBuilder {
    private CreateVideoCollabRequest(int slotsCount, String mediaIds, String mediaPositions, String mediaDurations, String fileId, String title) {
        super(2, "http://api.example:80/collabs/create_video");
        // The count is sent as decimal text, so 4 becomes "4".
        addFormField("slots_count", String.valueOf(slotsCount));
        addFormField("media_ids", mediaIds);
        addFormField("media_positions", mediaPositions);
        addFormField("media_durations", mediaDurations);
        addFormField("thumbnail_file_id", fileId);
        // media_title is sent only when the title is non-empty.
        if (!TextUtils.isEmpty(title)) {
            addFormField("media_title", title);
        }
    }

    public static CreateVideoCollabRequest create(int slotsCount, String mediaIds, String mediaPositions, String mediaDurations, String fileId, String title) {
        // Only mediaIds and fileId are required; positions and durations pass through unchecked.
        if (TextUtils.isEmpty(mediaIds) || TextUtils.isEmpty(fileId)) {
            return null;
        }
        return new CreateVideoCollabRequest(slotsCount, mediaIds, mediaPositions, mediaDurations, fileId, title);
    }
}
