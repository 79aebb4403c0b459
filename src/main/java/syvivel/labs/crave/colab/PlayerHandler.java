package syvivel.labs.crave.colab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes PlaybackThread's progress messages, which it dispatches on its own thread, and reports
 * them in seconds to the player's listener on the UI thread.
 */
class PlayerHandler extends Handler {
    private final ColabPlayer player;

    PlayerHandler(ColabPlayer player) {
        super(Looper.getMainLooper());
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Looper.myLooper() != getLooper()) {
            sendMessage(Message.obtain(msg));
            return;
        }
        Bundle data = msg.getData();
        if (player.listener != null) {
            player.listener.onProgressChanged(data.getInt("position"), data.getDouble("relative_progress") / 1000,
                    data.getInt("real_progress") / 1000d);
        }
    }
}
