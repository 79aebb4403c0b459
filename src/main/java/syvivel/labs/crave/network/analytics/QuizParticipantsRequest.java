/*
 * Builds a paged request for one quiz's participants, with the id in the path and authentication
 * on early pages.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class QuizParticipantsRequest extends RequestBuilder {
    private QuizParticipantsRequest(String cid) {
        super(1, "http://api.example:80/quiz/{cid}/participants"
                .replace("{cid}", cid));
    }

    public static QuizParticipantsRequest create(String cid, String page) {
        // A null id is rejected because String.replace would throw on it.
        if (cid == null)
            return null;

        QuizParticipantsRequest request = new QuizParticipantsRequest(cid);
        request.setPage(page);

        // Null, "" or a number below 2 such as "1" authenticates; "2" does not.
        if (page == null || "".equals(page))
            request.setAuthenticated(true);
        else if (Integer.valueOf(page) < 2)
            request.setAuthenticated(true);

        return request;
    }
}
