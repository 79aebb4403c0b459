/*
 * Chat text fields plus the from and to uploads; to may be null.
 */
package syvivel.labs.crave.network.task.bundle;

public class ChatBundle extends BaseBundle {

    public String text;
    public String threadId;
    public String subject;

    public UploadBundle from;
    public UploadBundle to;

}
