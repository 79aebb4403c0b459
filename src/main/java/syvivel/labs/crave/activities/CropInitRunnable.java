/*
 * Prepares the crop view in two steps: a scale check runs on the root view's queue, and only then
 * is the crop rectangle setup scheduled.
 */
package syvivel.labs.crave.activities;

import java.util.concurrent.CountDownLatch;

class CropInitRunnable implements Runnable {
    final CropImageActivity activity;

    CropInitRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final CountDownLatch latch = new CountDownLatch(1);
        this.activity.rootView.post(new CropScaleRunnable(this, latch));
        // This must run on a thread other than the one that runs rootView's posts, because await
        // blocks until that posted step counts down.
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        new CropRectUpdater(this.activity).scheduleUpdate();
    }
}
