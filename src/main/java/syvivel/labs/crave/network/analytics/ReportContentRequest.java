/*
 * Builds the /content/report request for one content id; create returns null for a null id instead
 * of building the request.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ReportContentRequest extends RequestBuilder {
    private ReportContentRequest(String cid) {
        super(2, "http://api.example:80/content/report");

        addFormField("cid", cid);
    }

    public static ReportContentRequest create(String cid) {
        if (cid == null)
            return null;

        return new ReportContentRequest(cid);
    }
}
