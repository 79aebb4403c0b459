/*
 * Delayed failure for requests that AdPlayerView skips. The listener is read when it runs, not
 * when it is posted.
 */
package syvivel.labs.crave.ads;

class AdTimeoutRunnable implements Runnable {

    final AdPlayerView adView;

    AdTimeoutRunnable(AdPlayerView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        if (adView.listener != null) {
            adView.listener.onAdFailed();
        }
    }
}
