/*
 * Builds the /updatecoverphoto request, attaching an image file under the part name img.
 */
package syvivel.labs.crave.network.analytics;

import java.io.File;

import syvivel.labs.crave.network.RequestBuilder;

public class CoverPhotoUpdateRequest extends RequestBuilder {
    private CoverPhotoUpdateRequest(File picture) {
        super(2, "http://api.example:80/updatecoverphoto");

        setFile("img", picture);
    }

    public static CoverPhotoUpdateRequest create(File picture) {
        // A null file yields null instead of a request.
        if (picture == null)
            return null;

        return new CoverPhotoUpdateRequest(picture);
    }
}
