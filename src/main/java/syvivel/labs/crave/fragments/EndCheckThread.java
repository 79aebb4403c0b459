package syvivel.labs.crave.fragments;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Calls the task every 5 s until stopped, interrupted or left without a task. The first call comes
 * after the first sleep.
 */
class EndCheckThread extends Thread {
    public AtomicBoolean running;
    public EndCheckAction task;

    public EndCheckThread(EndCheckAction checkAction) {
        running = new AtomicBoolean(true);
        task = checkAction;
    }

    public void stopChecking() {
        running.set(false);
    }

    public void run() {
        super.run();
        // running is set true in the constructor, so a stopChecking call made before the thread
        // starts is kept.
        while(running.get()) {
            try {
                sleep(5000);
                if(task != null) {
                    task.checkEnd();
                } else {
                    running.set(false);
                }
            } catch (InterruptedException e) {
                running.set(false);
            }
        }
    }
}
