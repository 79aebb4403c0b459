/*
 * Video content. After the common fields, it reads ads, url, size, title, duration and view count,
 * then the thumbnail and an optional video id, all from data. Ads and the main fields are read
 * only when data has a url, so a video without one keeps empty ad lists and zero sizes. parse
 * never touches watchProgress, which changes only through setWatchProgress.
 */
package syvivel.labs.crave.entities.content;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video extends Content {

    private String videoId, thumbnail, url, title;
    private int duration, watchProgress;
    /**
     * Package-private so Repost shares the package; it holds the stats view count, 0 when stats is
     * absent.
     */
    int viewCount;
    /**
     * Created once in the constructor and only appended to, so parsing twice duplicates the slots.
     */
    private ArrayList<AdSlot> postRollAds;
    private ArrayList<AdSlot> preRollAds;

    public Video() {
        postRollAds = new ArrayList<AdSlot>();
        preRollAds = new ArrayList<AdSlot>();
    }

    private void parseThumbnail(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            thumbnail = data.getString("thumbnail");
        } catch (JSONException e) {
            Log.e("getThumbnail", "unable to get field", e);
        }
    }

    private void parseData(JSONObject json) {
        // The url check gates both ads and playback fields; without url in data, none of them is
        // read.
        if (json.has("data") && json.optJSONObject("data").has("url")) {
            parseAds(json);
            try {
                JSONObject jData = json.getJSONObject("data");
                url = jData.getString("url");
                // Height is required once width is present; if it is missing, title, duration and
                // stats are not read.
                if (jData.has("width")) {
                    width = jData.getInt("width");
                    height = jData.getInt("height");
                }
                if (jData.has("title")) {
                    title = jData.getString("title");
                }
                if (jData.has("duration")) {
                    // Read with getInt, so a fractional duration such as 12.7 becomes 12.
                    duration = jData.getInt("duration");
                }

                JSONObject stats = jData.optJSONObject("stats");
                if (stats != null) {
                    viewCount = stats.optInt("video_view_count");
                }

            } catch (JSONException e) {
                Log.e("getUrl", "unable to get field", e);
            }
        }
    }

    private void parseAds(JSONObject json) {
        JSONObject jAds = json.optJSONObject("ads");
        if (jAds != null) {
            JSONArray jPostRolls = jAds.optJSONArray("post_roll");
            if (jPostRolls != null && jPostRolls.length() > 0) {
                for (int i = 0; i < jPostRolls.length(); ++i) {
                    AdSlot ad = new AdSlot(jPostRolls.optJSONObject(i));
                    postRollAds.add(ad);
                }
            }

            JSONArray jPreRolls = jAds.optJSONArray("pre_roll");
            if (jPreRolls != null && jPreRolls.length() > 0) {
                for (int i = 0; i < jPreRolls.length(); ++i) {
                    AdSlot ad = new AdSlot(jPreRolls.optJSONObject(i));
                    preRollAds.add(ad);
                }
            }
        }
    }

    private void parseVideoId(JSONObject json) {
        try {
            if (json.has("data")) {
                JSONObject jData = json.getJSONObject("data");
                if (jData.has("video_id")) {
                    videoId = jData.getString("video_id");
                }
            }
        } catch (JSONException e) {
            Log.e("BaseVideo", "error:", e);
        }
    }

    /**
     * The only way watchProgress changes; it starts at 0.
     */
    public void setWatchProgress(int watchProgress) {
        this.watchProgress = watchProgress;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        parseData(json);
        parseThumbnail(json);
        parseVideoId(json);
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    /**
     * First pre-roll slot, or null when none was parsed.
     */
    public AdSlot getPreRollAd() {
        return preRollAds.isEmpty() ? null : preRollAds.get(0);
    }

    public AdSlot getPostRollAd() {
        return postRollAds.isEmpty() ? null : postRollAds.get(0);
    }
}
