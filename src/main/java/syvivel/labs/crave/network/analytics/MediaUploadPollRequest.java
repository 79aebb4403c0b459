/*
 * Builds a two-answer poll request with authenticated set to false. exclusive is always sent, as 1
 * for a marketing image and 0 otherwise. The second image URL is optional and is added only when
 * non-empty.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class MediaUploadPollRequest extends RequestBuilder {

    private MediaUploadPollRequest(String title, String option1, String option2, String imageUrl1, String imageUrl2, boolean marketingImage) {
        super(2, "http://api.backend.example:80/media/upload_poll");

        addFormField("question", title);
        addFormField("answer1", option1);
        addFormField("answer2", option2);
        addFormField("exclusive", marketingImage ? "1" : "0");
        addFormField("image1", imageUrl1);
        if (!TextUtils.isEmpty(imageUrl2)) {
            addFormField("image2", imageUrl2);
        }

        setAuthenticated(false);
    }

    public static MediaUploadPollRequest create(String title, String option1, String option2, String imageUrl1, String imageUrl2, boolean marketingImage) {
        // Returning null here means the constructor never sees an empty question, answer or first
        // image. It can therefore add those fields without checking them.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(option1) || TextUtils.isEmpty(option2) || TextUtils.isEmpty(imageUrl1)) {
            return null;
        }

        return new MediaUploadPollRequest(title, option1, option2, imageUrl1, imageUrl2, marketingImage);
    }
}
