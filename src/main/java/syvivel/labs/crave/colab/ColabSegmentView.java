/*
 * Shows one segment of the collab: either a ColabScalableVideoView playing the range start to end
 * of a file, or a placeholder layout with a fan or artist message, timed by the wall clock instead
 * of a player. ColabPlayer drives it through seekToStart, showSegment, pauseSegment and
 * resumeSegment, and PlaybackThread polls getCurrentPosition, getEnd and isCompleted to detect the
 * end. Range values are held as doubles in seconds and turned into rounded milliseconds by
 * getStart and getEnd.
 */
package syvivel.labs.crave.colab;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.io.IOException;

public class ColabSegmentView extends FrameLayout {
    private double baseProgress;
    private double start;
    private double end;
    private ColabScalableVideoView videoView;
    private String filePath;
    private int positionInList;
    private boolean mock;
    private RelativeLayout mockLayout;
    private TextView fanMessage;
    private TextView artistMessage;
    private int mockType;
    private long playStartTime;
    private long pauseStartTime;

    public ColabSegmentView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, then added as this frame's only child.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.colab_video, null);
        videoView = (ColabScalableVideoView) layout.findViewById(R.id.video);
        mockLayout = (RelativeLayout) layout.findViewById(R.id.mockLayout);
        fanMessage = (TextView) layout.findViewById(R.id.fanVideoMessage);
        artistMessage = (TextView) layout.findViewById(R.id.artistVideoMessage);
        addView(layout);
    }

    private void startMockTimer() {
        playStartTime = System.currentTimeMillis();
    }

    // Shift the mock start time forward by the time spent paused.
    private void accumulateMockTime() {
        // Started at 10000, paused at 12000 and resumed at 15000: playStartTime becomes 13000, so
        // the 3000 ms spent paused are not counted.
        long pauseTime = System.currentTimeMillis() - pauseStartTime;
        playStartTime = playStartTime + pauseTime;
        pauseStartTime = 0L;
    }

    public void showSegment() {
        if (!isMock()) {
            videoView.setVisibility(VISIBLE);
            mockLayout.setVisibility(GONE);
            // The video view waits for its surface and preparation itself; the position stored by
            // seekToStart is applied when it starts.
            videoView.start();


        } else {
            videoView.setVisibility(GONE);
            mockLayout.setVisibility(VISIBLE);
            switch (mockType) {
                // Type 12 shows the artist message; every other type shows the fan message.
                case 12:
                    fanMessage.setVisibility(GONE);
                    artistMessage.setVisibility(VISIBLE);
                    break;
                // FAN
                default:
                    fanMessage.setVisibility(VISIBLE);
                    artistMessage.setVisibility(GONE);
                    break;
            }
            // The mock clock starts here, so getCurrentPosition counts from showSegment.
            startMockTimer();
        }
    }

    public void setRange(double start, double end) {
        this.start = start;
        this.end = end;
    }

    public void resumeSegment() {
        if (!isMock()) {
            videoView.resume();
        } else {
            accumulateMockTime();
        }
    }

    public void pauseSegment() {
        if (!isMock()) {
            videoView.pause();
        } else {
            // Only the pause moment is recorded; resumeSegment shifts the start time by the gap.
            pauseStartTime = System.currentTimeMillis();
        }
    }

    public boolean isCompleted() {
        return videoView.isCompleted();
    }

    public void seekToStart() {
        if (!isMock()) {
            videoView.setCompleted(false);
            // A start of 1.5 seconds becomes seekTo(1500).
            videoView.seekTo((int) Math.round(start * 1000));
        } else {
            // After this, a resumeSegment sees pauseStartTime 0, so playStartTime becomes the
            // current time and the mock clock restarts from zero.
            playStartTime = 0L;
            pauseStartTime = 0L;
        }
    }

    public boolean isMock() {
        return mock;
    }

    public void releaseVideo() {
        videoView.setCompleted(false);
        videoView.release();
    }

    public double getBaseProgress() {
        return baseProgress;
    }

    public ColabScalableVideoView getColabVideoView() {
        return videoView;
    }

    public int getCurrentPosition() {
        if (!isMock()) {
            return videoView.getCurrentPosition();
        }
        // Elapsed wall time plus the range start in ms, so a mock with range 0 to 3 reaches
        // getEnd() of 3000 after three seconds.
        return (int) (System.currentTimeMillis() - playStartTime + getStart());
    }

    public double getDuration() {
        // In the segment's own units, not ms: 2.0 to 5.0 gives 3.0.
        return end - start;
    }

    public int getEnd() {
        return (int) Math.round(end * 1000);
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public int getStart() {
        return (int) Math.round(start * 1000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBaseProgress(double baseProgress) {
        this.baseProgress = baseProgress;
    }

    public void setMock(int type) {
        // Once set, the mock flag cannot be cleared on this view.
        mock = true;
        mockType = type;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public void setVideoPath(String filePath) {
        this.filePath = filePath;
        try {
            videoView.setDataSource(this.filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
