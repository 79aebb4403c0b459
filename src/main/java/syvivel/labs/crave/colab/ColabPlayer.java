/*
 * Plays a list of video or placeholder segments back to back by stacking one ColabSegmentView
 * child per segment and parking the inactive ones off to the right at x=2000. start() builds the
 * children, sums their durations for the listener, launches a PlaybackThread and shows the first
 * child. The thread polls the current child, accumulates progress, and has playNextSegment run on
 * the UI thread when a child ends; after the last child it calls resetSegments and resume to loop.
 * currentIndex, paused, minProgress and progressOffset are package fields that this class and the
 * thread both read and write. release() stops the thread and frees each child's player.
 */
package syvivel.labs.crave.colab;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.util.CraveLog;

public class ColabPlayer extends FrameLayout {
    protected final static String TAG = "ColabPlayer";
    /**
     * This player's own handler, which its PlaybackThread posts progress to.
     */
    Handler handler;
    /**
     * Index of the child being played; PlaybackThread reads it on every tick, playNextSegment
     * advances it and resetSegments and start() set it back to 0.
     */
    int currentIndex;
    ColabSegmentView currentSegment;
    ColabVideoListener listener;
    /**
     * Volatile because PlaybackThread reads it on its own thread to skip polling while paused.
     */
    volatile boolean paused;
    private PlaybackThread playbackThread;
    private int measuredWidth;
    private int measuredHeight;
    private List<VideoColabSegment> segments;
    private boolean playing;
    private double duration;
    /**
     * Milliseconds of earlier segments already played, added to the current segment's position to
     * give overall progress; PlaybackThread adds each finished segment's position and zeroes it
     * when it loops.
     */
    int progressOffset;
    /**
     * Lower bound for the per-segment position that PlaybackThread reports.
     */
    int minProgress;

    public ColabPlayer(Context context) {
        super(context);
        init();
    }

    public ColabPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColabPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        segments = new ArrayList<>();
        handler = new PlayerHandler(ColabPlayer.this);
    }

    final void playNextSegment() {
        // The previous child stays on screen until HidePreviousTask runs 100 ms later, after the
        // next child has been moved in and started.
        int previousIndex = currentIndex;
        currentIndex++;
        minProgress = -1;
        Log.d(TAG, "next: " + currentIndex);
        ColabSegmentView colabSegmentView = (ColabSegmentView) getChildAt(currentIndex);
        // Null means there is no child past the current one, so the thread is told to stop instead
        // of switching.
        if (colabSegmentView == null) {
            playbackThread.requestStop();
            return;
        }
        colabSegmentView.setX(0);
        Log.d("-1021", "next: current");
        colabSegmentView.seekToStart();
        colabSegmentView.showSegment();
        Log.d("-1021", "next: current ended");
        postDelayed(new HidePreviousTask(this, previousIndex), 100);
    }

    /**
     * Rewinds every child and leaves only the first at x=0. PlaybackThread calls this, followed by
     * resume(), to loop back after the last segment.
     */
    final void resetSegments() {
        for (int i = 0; i < getChildCount(); i++) {
            ColabSegmentView child = (ColabSegmentView) getChildAt(i);
            child.pauseSegment();
            child.seekToStart();
            if (i == 0) {
                child.setX(0);
            } else {
                child.setX(2000);
            }
        }
        currentIndex = 0;
    }

    public void release() {
        Log.d(TAG, "release() called.");
        try {
            // The thread ends at its next loop check; it is flagged only, not joined.
            if (playbackThread != null) {
                playbackThread.requestStop();
                playbackThread = null;
            }
            handler.removeCallbacksAndMessages(null);
            // This empties the caller's own list, since setSegments stores that list object and
            // does not copy it.
            clearSegments();

            for (int i = 0; i < getChildCount(); i++) {
                ColabSegmentView child = (ColabSegmentView) getChildAt(i);
                // releaseVideo nulls each view's player, so the detach done by removeAllViews
                // finds nothing left to release.
                child.releaseVideo();
            }
            removeAllViews();
            paused = false;
        } catch (IllegalStateException e) {
            CraveLog.logException(e);
        }
    }

    public void setSegments(List<VideoColabSegment> segments) {
        this.segments = segments;
    }

    public void clearSegments() {
        segments.clear();
    }

    /**
     * Builds one child per segment. Each child's base progress is the sum of the earlier
     * durations: segments 0–3 and 2–5 give bases 0 and 3 and a total of 6. Calling this again
     * without release() appends more children.
     */
    public void start() {
        Log.d(TAG, "start() called.");
        double curTotalDuration = 0;
        for (VideoColabSegment segment : segments) {
            ColabSegmentView colabSegmentView = new ColabSegmentView(getContext());
            colabSegmentView.setRange(segment.getStart(), segment.getEnd());
            colabSegmentView.setBaseProgress(curTotalDuration);
            colabSegmentView.setPositionInList(segment.getIndex());

            // A mock segment gets a placeholder type instead of a video source.
            if (!segment.isMock()) {
                colabSegmentView.setVideoPath(segment.getFilePath());
            } else {
                colabSegmentView.setMock(segment.getMockType());
            }
            addView(colabSegmentView);
            Log.d(TAG, "start: " + colabSegmentView.getFilePath() + " : " + colabSegmentView.getStart() + " - " + colabSegmentView.getEnd());
            // Every child after the first starts off-screen at x=2000.
            if (getChildCount() > 1) {
                colabSegmentView.setX(2000);
            }
            curTotalDuration += colabSegmentView.getDuration();
        }
        duration = curTotalDuration;
        // The total is in the same unit as segment start and end, which ColabSegmentView
        // multiplies by 1000 to get milliseconds.
        if (listener != null) {
            listener.onTotalDurationChanged(duration);
        }
        minProgress = 0;
        progressOffset = 0;

        // An earlier thread is flagged to stop before the replacement thread is started.
        if (playbackThread != null) {
            playbackThread.requestStop();
        }
        playbackThread = new PlaybackThread(this, this);
        playbackThread.start();

        currentIndex = 0;

        ColabSegmentView colabSegmentView = (ColabSegmentView) getChildAt(currentIndex);
        if (colabSegmentView != null) {
            colabSegmentView.seekToStart();
            colabSegmentView.showSegment();
        }
    }

    public void pause() {
        Log.d(TAG, "pause() called.");
        // paused is set before touching the child, so the thread stops polling even if
        // pauseSegment throws.
        paused = true;
        playing = false;
        try {
            // getChildAt returns null when there are no children, so the call throws and the
            // exception is only logged.
            final ColabSegmentView child = (ColabSegmentView) getChildAt(currentIndex);
            child.pauseSegment();
        } catch (Exception e) {
            CraveLog.logException(e);
        }
    }

    public void resume() {
        Log.d(TAG, "resume() called.");
        try {
            final ColabSegmentView child = (ColabSegmentView) getChildAt(currentIndex);
            child.resumeSegment();
            playing = true;
        } catch (Exception e) {
            CraveLog.logException(e);
        }
        // paused clears even when resumeSegment fails, so the thread resumes polling either way.
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public double getDuration() {
        return duration;
    }

    public List<VideoColabSegment> getVideoColabSegments() {
        return segments;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() != measuredWidth || getMeasuredHeight() != measuredHeight) {
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
        }
    }

    public void setColabVideoListener(ColabVideoListener colabVideoListener) {
        this.listener = colabVideoListener;
    }
}
