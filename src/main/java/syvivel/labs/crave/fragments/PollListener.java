/*
 * Hook that LiveViewFragment cancels once, in showEndedState, before dropping it.
 */
package syvivel.labs.crave.fragments;

public interface PollListener {

    void cancel();
}
