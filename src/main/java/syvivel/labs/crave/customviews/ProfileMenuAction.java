/*
 * The actions the profile popup menu reports to its listener: block or unblock.
 */
package syvivel.labs.crave.customviews;

public enum ProfileMenuAction {

    BLOCK,
    UNBLOCK
}
