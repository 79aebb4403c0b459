/*
 * Builds a paged request for a content item's likers, with the id substituted into the path.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class ContentLikersRequest extends RequestBuilder {

    private ContentLikersRequest(String contentId) {
        super(1, "http://api.backend.example:80/content/{cid}/likers".replace("{cid}", contentId));
    }

    public static ContentLikersRequest create(String contentId, String page) {
        if (contentId == null) {
            return null;
        }

        ContentLikersRequest request = new ContentLikersRequest(contentId);

        request.setPage(page);
        // Only the first page is authenticated, meaning a page that is null, empty or a number
        // below 2. A non-numeric page makes Integer.valueOf throw NumberFormatException.
        if (page == null || "".equals(page) || Integer.valueOf(page) < 2) {
            request.setAuthenticated(true);
        }

        return request;
    }
}
