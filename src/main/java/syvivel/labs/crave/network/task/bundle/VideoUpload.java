/*
 * A video upload with coordinates and duration; mediaType is set to video and the coordinates
 * start at -1.0.
 */
package syvivel.labs.crave.network.task.bundle;

public class VideoUpload extends UploadBundle {

    public double latitude;
    public double longitude;

    public int duration;

    public VideoUpload() {
        super();
        mediaType = "video";
        latitude = -1.0;
        longitude = -1.0;
    }

}
