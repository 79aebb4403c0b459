/*
 * Centres the crop view when its scale truncates to 1, and always releases the latch so the
 * waiting init thread can go on.
 */
package syvivel.labs.crave.activities;

import java.util.concurrent.CountDownLatch;

class CropScaleRunnable implements Runnable {
    final CountDownLatch latch;
    final CropInitRunnable initRunnable;

    CropScaleRunnable(CropInitRunnable initRunnable, CountDownLatch latch) {
        this.initRunnable = initRunnable;
        this.latch = latch;
    }

    public void run() {
        // The int cast truncates, so any scale from 1.0 up to just under 2.0 counts as 1.
        if (((int) this.initRunnable.activity.cropView.getScale()) == 1) {
            this.initRunnable.activity.cropView.center(true, true);
        }
        this.latch.countDown();
    }
}
