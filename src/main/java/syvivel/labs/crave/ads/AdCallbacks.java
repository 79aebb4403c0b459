/*
 * Lifecycle notifications for one ad request: started, failed or finished.
 */
package syvivel.labs.crave.ads;

public interface AdCallbacks {
    void onAdStarted();
    void onAdFailed();
    void onAdFinished();
}
