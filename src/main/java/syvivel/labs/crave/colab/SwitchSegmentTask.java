/*
 * Runs a segment switch on the UI thread, then clears the thread's switching flag.
 */
package syvivel.labs.crave.colab;

class SwitchSegmentTask implements Runnable {
    final PlaybackThread thread;

    SwitchSegmentTask(PlaybackThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.colabPlayer.playNextSegment();
        thread.switching = false;
    }
}
