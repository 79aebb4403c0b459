/*
 * Profile settings: a location entity, title, description, and pinned and hidden flags; this is
 * not a BaseBundle.
 */
package syvivel.labs.crave.network.task.bundle;

import syvivel.labs.crave.entities.StreamEntity;

public class ProfileBundle implements TaskBundle {

    public StreamEntity location;

    public String title;
    public String description;

    public boolean pinned;
    public boolean hidden;

}
