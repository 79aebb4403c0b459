package syvivel.labs.crave.activities;

/**
 * Told when content that a screen waits for is in the registry.
 */
interface ResultCallback {
    void onReady();
}
