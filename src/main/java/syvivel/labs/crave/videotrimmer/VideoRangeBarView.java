/*
 * Draws a timeline with start and end markers, a line between them and a position marker, and
 * converts times into pixel margins. scale is time per pixel, from videoLength over the measured
 * timeline width. It is set in onMeasure, so setVideoLength must come before layout. Until scale
 * is nonzero, setRange only stores the values. setRange clamps the range into [0, videoLength],
 * widens it to minRange, and centers the start marker by left margin and the end marker by right
 * margin on their times. It then stretches the inner line between them. RangeStartTouchListener
 * and RangeEndTouchListener drag the markers and share these package fields.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

/**
 * Range bar with start and end markers over a video timeline.
 */
public class VideoRangeBarView extends RelativeLayout {

    /**
     * Time stuff
     */
    double videoLength;
    /**
     * Time per pixel of the timeline; it stays 0 until a width and a length are both known.
     */
    double scale;
    double rangeStart;
    double rangeEnd;
    double minRange = 2;
    double maxRange;

    /**
     * Screen position and sizing
     */
    private int timelineLeft;
    /**
     * A double, so videoLength / timelineWidth divides as floating point.
     */
    double timelineWidth;
    private int timelineRight;

    int timelineStartMargin;
    int timelineEndMargin;

    /**
     * Listeners
     */
    RangeChangeListener rangeListener;

    /**
     * Views
     */
    private View timeline;
    RelativeLayout startMarker;
    RelativeLayout endMarker;
    ImageView startMarkerImg;
    ImageView endMarkerImg;
    private View innerLine;
    private View marker;

    /**
     * Constructors
     */

    public VideoRangeBarView(final Context context) {
        super(context);
        initViews();
    }

    public VideoRangeBarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoRangeBarView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_rangebar, null);
        addView(rootView);

        // Initialize views
        timeline = rootView.findViewById(R.id.timeline);
        startMarker = (RelativeLayout) rootView.findViewById(R.id.startMarker);
        endMarker = (RelativeLayout) rootView.findViewById(R.id.endMarker);
        startMarkerImg = (ImageView) startMarker.findViewById(R.id.startMarkerImg);
        endMarkerImg = (ImageView) endMarker.findViewById(R.id.endMarkerImg);
        marker = findViewById(R.id.marker);
        innerLine = rootView.findViewById(R.id.innerLine);

        startMarker.setOnTouchListener(new RangeStartTouchListener(this));
        endMarker.setOnTouchListener(new RangeEndTouchListener(this));
    }

    /**
     * The line starts at the start marker's center and ends at the end marker's center, measured
     * from the right. For a view 500 wide, start margin 40, end right margin 60 and half-widths
     * 10: left = 50 and width = 500 - 70 - 50 = 380.
     */
    final void updateInnerLine() {
        int startWidth = startMarker.getMeasuredWidth() / 2;
        int endWidth = endMarker.getMeasuredWidth() / 2;

        LayoutParams s = (LayoutParams)startMarker.getLayoutParams();
        LayoutParams e = (LayoutParams)endMarker.getLayoutParams();
        LayoutParams p = (LayoutParams)innerLine.getLayoutParams();

        p.leftMargin = s.leftMargin + startWidth;
        p.width = getMeasuredWidth() - (e.rightMargin + endWidth) - p.leftMargin;

        innerLine.setLayoutParams(p);
        innerLine.requestLayout();
    }

    private void recalculate() {
        scale = videoLength / timelineWidth;
        // A stored range is applied again so the markers move to the new width; with no range yet,
        // nothing is placed.
        if (rangeStart > 0 || rangeEnd > 0) {
            setRange(rangeStart, rangeEnd);
        }
    }

    public void recomputeScale() {
        // Both values must be positive, so scale never becomes infinite or NaN from a zero
        // division.
        if (timelineWidth > 0 && videoLength > 0) {
            scale = videoLength / timelineWidth;
        }
    }

    public void setRange(double min, double max) {
        if (min < 0)
            min = 0;

        if (max > videoLength)
            max = videoLength;

        // A span shorter than minRange keeps the end and pulls the start earlier, after the zero
        // clamp; min 9, max 10 and minRange 2 give min 8.
        if (max - min < minRange)
            min = max - minRange;

        int startWidth = startMarker.getMeasuredWidth() / 2;
        int endWidth = endMarker.getMeasuredWidth() / 2;
        rangeStart = min;
        rangeEnd = max;
        if (scale != 0) {
            // Puts the marker's center on the start time. For example, min 10 at scale 0.1 is 100
            // px, minus half-width 12 gives 88, plus timelineLeft 20 gives 108.
            int startSpot = (int) ((min / scale) - startWidth);
            startSpot = startSpot + timelineLeft;
            // The end marker is placed from the right: the time after max, in pixels, from the
            // timeline's right edge, less half the marker width.
            int endSpot = (int) (((videoLength - max) / scale) - endWidth);
            endSpot = endSpot + timelineRight;
            // Keeps the start marker's center at or to the right of the timeline's left edge.
            if (startSpot < timelineLeft - startWidth) {
                startSpot = timelineLeft - startWidth;
            }

            LayoutParams startParams = (LayoutParams) startMarker.getLayoutParams();
            startParams.leftMargin = startSpot;
            startMarker.setLayoutParams(startParams);
            startMarker.requestLayout();

            LayoutParams endParams = (LayoutParams) endMarker.getLayoutParams();
            endParams.rightMargin = endSpot;
            endMarker.setLayoutParams(endParams);
            endMarker.requestLayout();

            updateInnerLine();
        }
    }

    public double getVideoLength() {
        return videoLength;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Work is redone only when the timeline width has changed and a length is known, not on
        // every measure pass.
        if (timelineWidth != timeline.getMeasuredWidth() && videoLength > 0) {
            timelineWidth = timeline.getMeasuredWidth();
            timelineLeft = ((LayoutParams)timeline.getLayoutParams()).leftMargin;
            // The space to the right of the timeline, used as the base for the end marker's right
            // margin.
            timelineRight = (int) (getMeasuredWidth() - (timelineLeft + timelineWidth));
            recalculate();
        }
    }

    /** Public Api */

    public void setCurrentPosition(double newLocation) {
        Log.d("VideoRangeBarView", "setCurrentPosition: "+newLocation);
        // Centers the position marker on the time, using the same mapping as the start marker.
        int w = marker.getMeasuredWidth() / 2;
        int spot = (int) ((newLocation / scale) - w);
        spot = spot + timelineLeft;

        LayoutParams params = (LayoutParams) marker.getLayoutParams();
        params.leftMargin = spot;
        marker.setLayoutParams(params);
        marker.requestLayout();
    }

    public void setMaxRange(double maxRange) {
        this.maxRange = maxRange;
    }

    public void setMinRange(double minRange) {
        this.minRange = minRange;
    }

    public void setOnRangeChangedListener(RangeChangeListener listener) {
        this.rangeListener = listener;
    }

    /**
     * Set/get values
     */

    public void setVideoLength(double videoLength) {
        this.videoLength = videoLength;
    }
}
