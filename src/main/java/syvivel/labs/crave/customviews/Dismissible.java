/*
 * Lets an item report whether it may currently be dismissed.
 */
package syvivel.labs.crave.customviews;

public interface Dismissible {
    public boolean canDismiss();
}
