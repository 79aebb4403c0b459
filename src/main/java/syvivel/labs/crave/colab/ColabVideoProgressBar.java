/*
 * Draws the playback timeline: a marker placed by time and one thin separator line at the running
 * end of each segment. Times become pixels through pixelTime, the duration per pixel of the
 * timeline view, plus the timeline's left margin. pixelTime needs both a total duration and a
 * measured width, so separators wait for a measure pass: onMeasure recomputes pixelTime when the
 * width changes and redraws separators from the stored segments.
 */
package syvivel.labs.crave.colab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.util.Helpers;

public class ColabVideoProgressBar extends FrameLayout {
    List<VideoColabSegment> segments;
    private RelativeLayout rootLayout;
    private RelativeLayout mainLayout;
    private double totalDuration;
    private View timeline;
    private View marker;
    private int timelineWidth;
    private double pixelTime;
    private int timelineOffset;
    private double currentPosition;
    private List<View> separators;

    public ColabVideoProgressBar(Context context) {
        super(context);
        initViews();
    }

    public ColabVideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ColabVideoProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void updatePixelTime() {
        // A total of 6 over a 300 px timeline gives 0.02 per pixel.
        pixelTime = ((totalDuration) / (double) (timelineWidth));
    }

    private void initViews() {
        rootLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.colab_video_progressbar, null);
        mainLayout = (RelativeLayout) rootLayout.findViewById(R.id.mainLayout);
        timeline = rootLayout.findViewById(R.id.timeline);
        marker = rootLayout.findViewById(R.id.marker);
        addView(rootLayout);

        separators = new ArrayList<>();
    }

    public void clearSeparators() {
        if (separators != null && mainLayout != null) {
            for (View line : separators) {
                mainLayout.removeView(line);
            }
        }
    }

    public void addSeparator(double pos) {
        // With pixelTime 0.02 and an offset of 16, position 3 lands at 150 + 16 = 166 px.
        int marginLeft = (int) (pos / pixelTime);
        marginLeft += timelineOffset;
        Log.d("ColabVideoProgressBar", "addSeparatorInPosition: pos:" + pos + " pixelTime: " + pixelTime + " marker: " + marginLeft);

        final View line = new View(getContext());
        separators.add(line);
        mainLayout.addView(line);
        // addView has given the line RelativeLayout params, so the cast holds; the margin and a 1
        // dp width are set on them.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
        layoutParams.leftMargin = marginLeft;
        layoutParams.width = Helpers.dpToPx(getContext(), 1);
        line.setLayoutParams(layoutParams);
        line.setBackgroundColor(getResources().getColor(R.color.bright));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only when the timeline width changed and setTotalDuration has given a positive
        // total.
        if (timelineWidth != timeline.getMeasuredWidth() && totalDuration > 0) {
            timelineWidth = timeline.getMeasuredWidth();
            timelineOffset = ((RelativeLayout.LayoutParams) timeline.getLayoutParams()).leftMargin;
            updatePixelTime();
            if (segments != null) {
                clearSeparators();
                setSegments(segments);
            }
        }
    }

    public void setCurrentPosition(double time) {
        // Clamped so the marker stops at the end of the timeline.
        if (time > totalDuration) {
            time = totalDuration;
        }
        currentPosition = time;

        int width = marker.getMeasuredWidth();
        // Centres the marker on the time: at 0.02 per pixel, time 3 with a 20 px marker gives 150
        // - 10 = 140 before the offset is added.
        int pos = (int) ((time / pixelTime) - (width / 2));
        pos += timelineOffset;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marker.getLayoutParams();
        layoutParams.leftMargin = pos;
        marker.setLayoutParams(layoutParams);
        marker.requestLayout();
    }

    public void setSegments(List<VideoColabSegment> segments) {
        this.segments = segments;
        // Before the first measure the list is only stored; onMeasure draws it later.
        if (timelineWidth <= 0 || pixelTime <= 0) {
            return;
        }
        double lastSegDuration = 0;
        for (VideoColabSegment segment : segments) {
            Log.d("ColabVideoProgressBar", "setSegments: lastSegDuration:" + lastSegDuration + " -- adding line to: " + (segment.getEnd() - segment.getStart() + lastSegDuration));
            // Each line marks the running sum of durations: ranges 1 to 4 and 0 to 2 give lines at
            // 3 and 5.
            addSeparator(segment.getEnd() - segment.getStart() + lastSegDuration);
            lastSegDuration = segment.getEnd() - segment.getStart() + lastSegDuration;
        }
    }

    public void setTotalDuration(double duration) {
        totalDuration = duration;
        // With no measured width yet, the division waits for onMeasure.
        if (timelineWidth > 0) {
            updatePixelTime();
        }
    }
}
