/*
 * Names the three feed kinds: main, community and exclusive.
 */
package syvivel.labs.crave.entities;

public enum FeedType {
    Main(), Community(), Exclusive();

}
