/*
 * An upload whose mediaType is set to photo on construction.
 */
package syvivel.labs.crave.network.task.bundle;

public class PhotoUpload extends UploadBundle {

    public PhotoUpload() {
        super();
        mediaType = "photo";
    }

}
