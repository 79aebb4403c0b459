/*
 * Live event content. After the common fields, it reads ad slots, playback url, thumbnail, start
 * time, chat room ids, and broadcast stream and status. Ads are read first into two lists made in
 * the constructor, and the getters expose only the first slot of each list or null. The data
 * fields share one try block, so a missing key inside chat or broadcast stops the remaining reads
 * and is logged.
 */
package syvivel.labs.crave.entities.content;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.util.CraveLog;

public class LiveEvent extends Content {

    /**
     * startsAt is kept as the raw text, not parsed into a date.
     */
    private String url, thumbnail, startsAt;
    private String roomId, roomJid, stream, liveStatus;

    /**
     * Created once in the constructor and only appended to, so parsing the same object again adds
     * its slots a second time.
     */
    private ArrayList<AdSlot> postRollAds;
    private ArrayList<AdSlot> preRollAds;

    public LiveEvent() {
        postRollAds = new ArrayList<AdSlot>();
        preRollAds = new ArrayList<AdSlot>();
    }

    private void parseData(JSONObject json) {
        try {
            // Ads come from the top-level ads key, not from data, so they are read even when data
            // is missing.
            parseAds(json);
            if (json.has("data")) {
                JSONObject jData = json.getJSONObject("data");

                if (jData.has("url")) {
                    url = jData.getString("url");
                }
                if (jData.has("thumbnail")) {
                    thumbnail = jData.getString("thumbnail");
                }
                if (jData.has("starts_at")) {
                    startsAt = jData.getString("starts_at");
                }
                // Both room_id and room_jid are required once chat exists; if room_id is missing,
                // roomJid and the broadcast fields stay null.
                if (jData.has("chat")) {
                    JSONObject jChat = jData.getJSONObject("chat");
                    roomId = jChat.getString("room_id");
                    roomJid = jChat.getString("room_jid");
                }
                if (jData.has("broadcast")) {
                    JSONObject jBroadcast = jData.getJSONObject("broadcast");
                    stream = jBroadcast.getString("stream");
                    liveStatus = jBroadcast.getString("live_status");
                }
            }
        } catch (JSONException e) {
            CraveLog.logException(e);
        }
    }

    /**
     * Each entry becomes one AdSlot in array order; an absent or empty array adds nothing.
     */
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

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        parseData(json);
    }

    public String getStartsAt() {
        return startsAt;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public String getStream() {
        return stream;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    /**
     * First pre-roll slot, or null when the event had none.
     */
    public AdSlot getPreRollAd() {
        return preRollAds.isEmpty() ? null : preRollAds.get(0);
    }

    public AdSlot getPostRollAd() {
        return postRollAds.isEmpty() ? null : postRollAds.get(0);
    }
}
