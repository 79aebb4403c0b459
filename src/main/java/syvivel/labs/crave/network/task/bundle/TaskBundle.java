package syvivel.labs.crave.network.task.bundle;

/**
 * Marker for the parameters handed to a task.
 */
public interface TaskBundle {
}
