/*
 * Builds the /media/upload_quiz request from a question, two answers, one or two image values, a
 * correct number and an exclusive flag.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class UploadQuizRequest extends RequestBuilder {
    private UploadQuizRequest(String question, String answer1, String answer2, String image1, String image2, int correct, boolean exclusive) {
        super(2, "http://api.example:80/media/upload_quiz");

        addFormField("question", question);
        addFormField("answer1", answer1);
        addFormField("answer2", answer2);
        // exclusive true sends "1" and false sends "0".
        addFormField("exclusive", exclusive ? "1" : "0");
        addFormField("image1", image1);
        // image2 is optional and is left out when empty, while create requires image1.
        if (!TextUtils.isEmpty(image2)) {
            addFormField("image2", image2);
        }
        // correct is sent as decimal text, so 2 becomes "2".
        addFormField("correct", String.valueOf(correct));

        // Unlike the login and signup requests, this one sets authenticated to false explicitly.
        setAuthenticated(false);
    }

    public static UploadQuizRequest create(String question, String answer1, String answer2, String image1, String image2, int correct, boolean exclusive) {
        if (TextUtils.isEmpty(question) ||
                TextUtils.isEmpty(answer1) ||
                TextUtils.isEmpty(answer2) ||
                TextUtils.isEmpty(image1)) {
            return null;
        }
        return new UploadQuizRequest(question, answer1, answer2, image1, image2, correct, exclusive);
    }
}
