/*
 * A share message and target with an optional media upload.
 */
package syvivel.labs.crave.network.task.bundle;

public class ShareBundle extends BaseBundle implements TaskBundle {

    public String message;
    public String target;

    public UploadBundle media;
}
