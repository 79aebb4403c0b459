/*
 * Runs on the UI thread shortly after a switch, pausing the segment that was playing and moving it
 * off-screen to x=2000.
 */
package syvivel.labs.crave.colab;

import android.util.Log;

class HidePreviousTask implements Runnable {
    final ColabPlayer colabPlayer;
    final int previousIndex;

    HidePreviousTask(ColabPlayer colabPlayer, int previousIndex) {
        this.colabPlayer = colabPlayer;
        this.previousIndex = previousIndex;
    }

    @Override
    public void run() {
        final ColabSegmentView prevColabSegmentView = (ColabSegmentView) colabPlayer.getChildAt(previousIndex);
        // Null when the children were removed before the task ran, as release() does.
        if (prevColabSegmentView != null) {
            Log.d("-1021", "next: prev");
            prevColabSegmentView.pauseSegment();
            prevColabSegmentView.setX(2000);
            Log.d("-1021", "next: prev completed");
        }
    }
}
