/*
 * Post text, a cursor, a media upload and clip attachments, which start as an empty list.
 */
package syvivel.labs.crave.network.task.bundle;

import java.util.ArrayList;

public class PostBundle extends BaseBundle {
    public String text;
    public String cursor = "";
    public UploadBundle media;
    public ArrayList<ClipBundle> attachments = new ArrayList<>();
}
