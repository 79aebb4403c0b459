/*
 * Builds a paged request for a poll's voters, with the content id substituted into the path.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class PollVotersRequest extends RequestBuilder {

    private PollVotersRequest(String contentId) {
        super(1, "http://api.backend.example:80/poll/{cid}/voters".replace("{cid}", contentId));
    }

    public static PollVotersRequest create(String contentId, String page) {
        if (contentId == null) {
            return null;
        }

        PollVotersRequest request = new PollVotersRequest(contentId);

        request.setPage(page);
        // Only a page that is null, empty or below 2 is authenticated; a non-numeric page throws
        // NumberFormatException.
        if (page == null || "".equals(page) || Integer.valueOf(page) < 2) {
            request.setAuthenticated(true);
        }

        return request;
    }
}
