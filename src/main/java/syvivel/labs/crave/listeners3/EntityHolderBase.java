/*
 * Declares an abstract base type with no members, so it carries no behavior.
 */
package syvivel.labs.crave.listeners3;

public abstract class EntityHolderBase {
}
