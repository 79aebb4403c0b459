/*
 * Builds a vote request for one poll option. create returns null when the content id is empty or
 * the option lies outside 1 to 2, so option 0 or 3 never reaches the form.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class PollVoteRequest extends RequestBuilder {

    private PollVoteRequest(String contentId, int option) {
        super(2, "http://api.backend.example:80/poll/vote");

        addFormField("cid", contentId);
        addFormField("option", String.valueOf(option));
    }

    public static PollVoteRequest create(String contentId, int option) {
        if (TextUtils.isEmpty(contentId) || option < 1 || option > 2) {
            return null;
        }

        return new PollVoteRequest(contentId, option);
    }
}
