/*
 * Sends a JSON array of events to /analytics/notify as the single analytics_events field.
 */
package syvivel.labs.crave.network.analytics;

import org.json.JSONArray;

import syvivel.labs.crave.network.RequestBuilder;

public class AnalyticsRequest extends RequestBuilder {
    private AnalyticsRequest(JSONArray jsonArray) {
        super(2, "http://api.example:80/analytics/notify");

        addFormField("analytics_events", jsonArray.toString());
    }

    public static AnalyticsRequest create(JSONArray jsonArray) {
        // A null array yields null, since the constructor would call toString on it.
        if (jsonArray != null)
            return new AnalyticsRequest(jsonArray);

        return null;
    }
}
