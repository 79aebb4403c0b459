/*
 * Pairs a media upload with a video clip upload.
 */
package syvivel.labs.crave.network.task.bundle;

public class ClipBundle extends BaseBundle {

    public UploadBundle media;
    public VideoUpload clip;

}
