/*
 * An empty interface with no methods; implementing it adds no behaviour.
 */
package syvivel.labs.crave.customviews;

public interface Marker {
}
