/*
 * Background loop that every 70 ms reads the current segment's position, reports overall progress
 * through the player's handler, and decides when the segment has ended. An end on any segment but
 * the last sets switching and posts SwitchSegmentTask to the UI thread, which clears the flag
 * after playNextSegment, so only one switch is pending at a time. An end on the last segment
 * rewinds all children and resumes from the first. The loop runs until requestStop or an
 * exception.
 */
package syvivel.labs.crave.colab;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class PlaybackThread extends Thread {
    final ColabPlayer colabPlayer;
    volatile boolean stopped;
    volatile boolean switching;
    private ColabPlayer colabController;

    public PlaybackThread(ColabPlayer colabPlayer, ColabPlayer colabController) {
        this.colabPlayer = colabPlayer;
        this.colabController = colabController;
    }

    public void requestStop() {
        stopped = true;
    }

    @Override
    public void run() {
        while (!stopped) {
            if (!switching && !colabPlayer.paused) {
                try {
                    final ColabSegmentView colabSegmentView = (ColabSegmentView) colabPlayer.getChildAt(colabPlayer.currentIndex);
                    colabPlayer.currentSegment = colabSegmentView;
                    // Milliseconds since the segment start, raised to minProgress: 0 after
                    // start() and -1 after a switch.
                    int pos = colabSegmentView.getCurrentPosition() - colabSegmentView.getStart();

                    if (pos < colabPlayer.minProgress) {
                        pos = colabPlayer.minProgress;
                    }

                    // An offset of 3000 and a position of 500 give 3500.
                    int realProgress = colabPlayer.progressOffset + pos;

                    Bundle data = new Bundle();
                    data.putInt("position", colabSegmentView.getPositionInList());
                    data.putDouble("relative_progress", realProgress);
                    data.putInt("real_progress", colabSegmentView.getCurrentPosition());
                    Message message = new Message();
                    message.setData(data);
                    // dispatchMessage handles the message at once on this thread rather than
                    // queueing it.
                    colabPlayer.handler.dispatchMessage(message);

                    Log.d(ColabPlayer.TAG, "run: current pos: " + colabSegmentView.getCurrentPosition() + " ---  end pos: " + colabSegmentView.getEnd());
                    // The segment has ended when its position reaches the range end in ms or its
                    // player reports completion.
                    if (colabSegmentView.getCurrentPosition() >= colabSegmentView.getEnd() || colabSegmentView.isCompleted()) {
                        Log.d(ColabPlayer.TAG, "Ended.");
                        if (colabPlayer.currentIndex == colabPlayer.getChildCount() - 1) {
                            Log.d(ColabPlayer.TAG, "Pausing.");
                            colabPlayer.progressOffset = 0;
                            if (colabController != null) {
                                colabController.resetSegments();
                                colabController.resume();
                            }
                        } else if (!switching) {
                            // The finished segment's position is added so the next segment's
                            // progress continues from it.
                            colabPlayer.progressOffset += pos;
                            Log.d(ColabPlayer.TAG, "Switching...");
                            switching = true;
                            colabPlayer.post(new SwitchSegmentTask(PlaybackThread.this));
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a null child after release, ends the loop.
                    Log.e(ColabPlayer.TAG, "run: ", e);
                    requestStop();
                }
            }
            try {
                Thread.sleep(70);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
