/*
 * Identifies which activity list a tab shows; ActivityPagerFragment uses FOLLOWING and YOU.
 */
package syvivel.labs.crave.fragments;

public enum ActivityTab {
    FOLLOWING, YOU, ME
}
