/*
 * A profile bundle and a media bundle for a user sequence.
 */
package syvivel.labs.crave.network.task.bundle;

public class UserBundle implements TaskBundle {

    public ProfileBundle profile;
    public MediaBundle media;
}
