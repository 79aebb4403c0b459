/*
 * LiveViewFragment notifies this through onPlaybackStart about one second after its view is built.
 */
package syvivel.labs.crave.fragments;

public interface EndListener {

    void onPlaybackStart();
}
