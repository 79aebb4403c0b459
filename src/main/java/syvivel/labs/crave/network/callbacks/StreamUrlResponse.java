/*
 * Reads playback settings for a stream from a successful reply: its URL, a session id, bitrate
 * bounds, frame size, segment duration and an adaptive flag. All eight keys are required and read
 * in order, so the first missing one sets error 1004 and leaves it and every later field at null,
 * 0 or false.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamUrlResponse extends ApiResponse {
    private String streamUrl;
    private String sessionId;
    private int maxBitrate;
    private int minBitrate;
    private int width;
    private int height;
    private int segmentDuration;
    private boolean useAdaptive;

    public StreamUrlResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                streamUrl = super.getResponse().getString("stream_url");
                sessionId = super.getResponse().getString("session_id");
                maxBitrate = super.getResponse().getInt("max_bitrate");
                minBitrate = super.getResponse().getInt("min_bitrate");
                width = super.getResponse().getInt("width");
                height = super.getResponse().getInt("height");
                segmentDuration = super.getResponse().getInt("segment_duration");
                useAdaptive = super.getResponse().getBoolean("use_adaptive");
            } catch (JSONException e) {
                Log.e("FollowResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Replaces height so the frame keeps the source's aspect ratio at the current width; for a
     * 1920x1080 source and width 640, ratio is 0.5625 and height becomes 360. Fractions are
     * dropped by the int cast.
     */
    public void scaleHeight(int originalWidth, int originalHeight) {
        float ratio = ((float)originalHeight) / originalWidth;
        height = (int) (ratio * width);
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public int getSegmentDuration() {
        return segmentDuration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isUseAdaptive() {
        return useAdaptive;
    }
}
