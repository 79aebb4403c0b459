/*
 * Builds the /content/private request that sets the privacy flag of one content item.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ContentPrivacyRequest extends RequestBuilder {
    private ContentPrivacyRequest(String cid, boolean pub) {
        super(2, "http://api.example:80/content/private");

        addFormField("cid", cid);
        // pub true sends private="1" and false sends "0"; create rejects a null cid before this
        // runs.
        addFormField("private", pub ? "1" : "0");
    }

    public static ContentPrivacyRequest create(String cid, boolean pub) {
        if (cid == null)
            return null;

        return new ContentPrivacyRequest(cid, pub);
    }
}
