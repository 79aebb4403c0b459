/*
 * Builds the /profile/update_picture request, attaching the image file under the part name img.
 */
package syvivel.labs.crave.network.analytics;

import java.io.File;

import syvivel.labs.crave.network.RequestBuilder;

public class ProfilePictureUpdateRequest extends RequestBuilder {
    private ProfilePictureUpdateRequest(File picture) {
        super(2, "http://api.example:80/profile/update_picture");

        setFile("img", picture);
    }

    public static ProfilePictureUpdateRequest create(File picture) {
        // A null file yields null instead of a request.
        if (picture == null)
            return null;

        return new ProfilePictureUpdateRequest(picture);
    }
}
