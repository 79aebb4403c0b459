/*
 * Builds the /quiz/answer request with a content id and the chosen option number.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class QuizAnswerRequest extends RequestBuilder {
    private QuizAnswerRequest(String cid, int o) {
        super(2, "http://api.example:80/quiz/answer");

        addFormField("cid", cid);
        addFormField("option", String.valueOf(o));
    }

    public static QuizAnswerRequest create(String cid, int option){
        if (TextUtils.isEmpty(cid)){
            return null;
        }
        // Only options 1 and 2 pass, so 0 or 3 yields null; an empty cid is rejected before this
        // check.
        if (option < 1 || option > 2){
            return null;
        }

        return new QuizAnswerRequest(cid, option);
    }
}
