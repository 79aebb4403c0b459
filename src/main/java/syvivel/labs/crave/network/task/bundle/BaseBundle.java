/*
 * Common fields that most task bundles share: a sync flag, owner, status and id.
 */
package syvivel.labs.crave.network.task.bundle;

import syvivel.labs.crave.entities.StreamEntity;

public class BaseBundle implements TaskBundle {
    public boolean isSynced;
    public StreamEntity owner;
    public String status;
    public String id;
}
