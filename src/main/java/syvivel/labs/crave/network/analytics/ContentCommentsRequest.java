/*
 * Builds a paged request for one content item's comments by formatting the id into the path; it
 * checks no id and sets no authentication flag.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ContentCommentsRequest extends RequestBuilder {

    private ContentCommentsRequest(String cid) {
        super(1, String.format("http://api.example:80/content/%s/comments", cid));
    }

    public static ContentCommentsRequest create(String cid, String page) {
        ContentCommentsRequest request = new ContentCommentsRequest(cid);
        request.setPage(page);

        return request;
    }
}
