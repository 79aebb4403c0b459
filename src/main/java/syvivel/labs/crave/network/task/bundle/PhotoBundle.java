/*
 * A base bundle that carries one photo upload.
 */
package syvivel.labs.crave.network.task.bundle;

public class PhotoBundle extends BaseBundle implements TaskBundle {

    public UploadBundle photo;
}
