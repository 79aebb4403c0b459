/*
 * Describes one ad slot read with opt getters, so missing keys give empty strings or 0 instead of
 * failing; only url and fillRateKey are exposed.
 */
package syvivel.labs.crave.entities.content;

import org.json.JSONObject;

public class AdSlot {

    private String url;
    private int priority;
    private String fillRateKey;
    private String format;

    public AdSlot(JSONObject json) {
        url = json.optString("url");
        priority = json.optInt("priority");
        fillRateKey = json.optString("fill_rate_key");
        format = json.optString("format");
    }

    public String getUrl() {
        return url;
    }

    public String getFillRateKey() {
        return fillRateKey;
    }
}
