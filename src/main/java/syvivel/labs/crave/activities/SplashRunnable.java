package syvivel.labs.crave.activities;

/**
 * Runnable for splash timers.
 */
class SplashRunnable implements Runnable {
    /**
     * Parent activity.
     */
    final SplashActivity activity;

    /**
     * Creator.
     * @param parent Splash screen activity.
     */
    SplashRunnable(SplashActivity parent) {
        activity = parent;
    }

    /**
     * Continues startup on the splash activity.
     */
    @Override
    public void run() {
        activity.continueStartup();
    }
}
