/*
 * One unit of work that EndCheckThread repeats, every 5 seconds, through checkEnd.
 */
package syvivel.labs.crave.fragments;

public interface EndCheckAction {

    void checkEnd();
}
