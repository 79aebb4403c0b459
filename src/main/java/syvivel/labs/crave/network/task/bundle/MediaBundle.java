/*
 * A url and caption plus an optional photo upload; this is not a BaseBundle.
 */
package syvivel.labs.crave.network.task.bundle;

public class MediaBundle implements TaskBundle {

    public String url;
    public String caption;

    public PhotoUpload photo;

}
