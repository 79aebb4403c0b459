/*
 * Background thread that reads the player's current position about every 100 ms and passes it to
 * the listener until it is stopped. requestStop sets an atomic flag that is checked once per loop,
 * so the thread ends after its current sleep. An interrupt during the sleep also sets the flag and
 * ends the loop.
 */
package syvivel.labs.crave.videotrimmer;

import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

class PositionPollingThread extends Thread {
    private AtomicBoolean stopped = new AtomicBoolean(false);

    private IjkMediaPlayer player;
    private PositionListener listener;

    public PositionPollingThread(IjkMediaPlayer player, PositionListener listener) {
        this.player = player;
        this.listener = listener;
    }

    public void requestStop() {
        stopped.set(true);
    }

    @Override
    public void run() {
        while (!stopped.get()) {
            if (listener != null) {
                listener.onPosition(this.player.getCurrentPosition());
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                requestStop();
            }
        }
    }
}
