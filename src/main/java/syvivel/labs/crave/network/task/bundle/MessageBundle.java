/*
 * Message text, send time, type, and the sender and recipient uploads; recipient may be null.
 */
package syvivel.labs.crave.network.task.bundle;

public class MessageBundle extends BaseBundle {
    public String subject;
    public String body;

    public String sentAt;

    public UploadBundle sender;
    public UploadBundle recipient;

    public int messageType;

}
