/*
 * Carries only a comment body beyond the base fields.
 */
package syvivel.labs.crave.network.task.bundle;

public class CommentBundle extends BaseBundle {

    public String body;
}
