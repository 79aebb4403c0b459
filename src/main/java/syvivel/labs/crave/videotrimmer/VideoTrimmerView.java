/*
 * Shows a scrolling strip of video thumbnails with start and end handles for the range from..to,
 * in the units of videoLength. recalculateThumbnails is the core. It sizes a virtual strip so the
 * selected range fills the view, sets secondsPerPixel, picks a thumbnail interval snapped to
 * halvings of that strip, hands time points to ThumbnailAdapter and scrolls so from sits at the
 * left edge. Touch, tap, zoom and scroll helpers read and write package fields such as from, to,
 * secondsPerPixel and the margin pixels, then call setRangeAndNotify or setCoverPositions.
 * setVideoSource and setMaxLength must come before measuring for the first strip to build.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.util.VideoUtils;

public class VideoTrimmerView extends RelativeLayout {

    /* Trimmer stuff */
    double minRange = 2;
    boolean visible = false;
    private String videoSource;
    /**
     * from and to are the selected range; videoLength comes from the file in setVideoSource.
     */
    double from, to, videoLength;
    private ThumbnailAdapter adapter;
    /**
     * Stands in for `to` whenever `to` is 0.
     */
    double maxLength = 0;
    /**
     * The interval chosen on the last pass. 0 means none yet, so the first pass takes the
     * smallest-width interval.
     */
    private double thumbInterval = 0;
    TrimmerCallback trimmerListener;

    /* Views */
    VideoTrimmerRecyclerView recyclerView;
    private View topBorder;
    private View bottomBorder;
    private View leftBorder;
    private View rightBorder;

    RelativeLayout startCropper;
    ImageView startCropperImg;
    View startCropperLine;
    RelativeLayout endCropper;
    View endCropperLine;
    ImageView endCropperImg;

    private View leftCoverLine;
    private View rightCoverLine;
    private View marker;

    /* Tracking/listeners */
    private boolean handlesVisible = false;
    private TrimmerScrollListener recyclerScrollListener;
    private TrimmerTouchDispatcher recyclerTouchListener;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;

    float pinchScale;
    private int viewWidth;
    /**
     * Time per pixel of the virtual strip. It stays 0 until the first build, and setRange treats 0
     * as not ready.
     */
    double secondsPerPixel;
    /**
     * The finger's distance from the start handle margin, kept across one drag.
     */
    int dragOffset;
    int rightDragOffset;
    /**
     * Current handle offsets in pixels; the touch code turns them into times with secondsPerPixel.
     */
    int leftMarginPx;
    int rightMarginPx;
    /**
     * Scrolled distance of the strip in px, and the px position of its right edge.
     */
    int scrollOffset, scrollEnd;
    long startMs;
    long endMs;

    /** Constructors */

    public VideoTrimmerView(final Context context) {
        super(context);
        initView();
    }

    public VideoTrimmerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoTrimmerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * TrimmerView Utilities
     */

    final void setCoverPositions(final int sideOffset, final int leftMarginPx, final int rightMarginPx) {
        LayoutParams leftCoverParams = ((LayoutParams)leftCoverLine.getLayoutParams());
        leftCoverParams.leftMargin = sideOffset;
        leftCoverParams.width = leftMarginPx;
        leftCoverLine.setLayoutParams(leftCoverParams);
        leftCoverLine.requestLayout();

        LayoutParams rightCoverParams = ((LayoutParams)rightCoverLine.getLayoutParams());
        rightCoverParams.rightMargin = sideOffset;
        rightCoverParams.width = rightMarginPx;
        rightCoverLine.setLayoutParams(rightCoverParams);
        rightCoverLine.requestLayout();
    }

    /**
     * Unlike setRange, this rebuilds and notifies even before secondsPerPixel is set.
     */
    final void setRangeAndNotify(double from, double to) {
        this.from = from;
        this.to = to;
        recalculateThumbnails();
        notifyListener();
    }

    final void notifyListener() {
        if (trimmerListener != null) {
            Log.d("weird", "updateListener: " + from + " - " + to);
            trimmerListener.onRangeChanged(from, to);
        }
    }

    /**
     * The end cropper gets a PlayheadTouchListener, not a start-style listener. Both detectors are
     * created here for the touch helpers to share.
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_trimmer, null);
        addView(rootView);

        // Initialize thumbnail view
        recyclerView = (VideoTrimmerRecyclerView) rootView.findViewById(R.id.trimmerScrollView);
        topBorder = rootView.findViewById(R.id.topBorder);
        bottomBorder = rootView.findViewById(R.id.bottomBorder);
        leftBorder = rootView.findViewById(R.id.leftBorder);
        rightBorder = rootView.findViewById(R.id.rightBorder);

        leftCoverLine = rootView.findViewById(R.id.leftCoverLine);
        rightCoverLine = rootView.findViewById(R.id.rightCoverLine);
        marker = rootView.findViewById(R.id.marker);

        // Initialize listeners
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener(this));
        scaleDetector = new ScaleGestureDetector(getContext(), new ZoomScaleListener(this));
        recyclerTouchListener = new TrimmerTouchDispatcher(this);
        recyclerScrollListener = new TrimmerScrollListener(this);
        recyclerView.setOnTouchListener(recyclerTouchListener);
        recyclerView.addOnScrollListener(recyclerScrollListener);

        startCropper = (RelativeLayout)rootView.findViewById(R.id.startCropper);
        startCropperImg = (ImageView)startCropper.findViewById(R.id.startCropperImg);
        startCropperLine = startCropper.findViewById(R.id.startCropperLine);

        endCropper = (RelativeLayout)rootView.findViewById(R.id.endCropper);
        endCropperImg = (ImageView)endCropper.findViewById(R.id.endCropperImg);
        endCropperLine = endCropper.findViewById(R.id.endCropperLine);

        startCropper.setOnTouchListener(new StartCropTouchListener(this));
        endCropper.setOnTouchListener(new PlayheadTouchListener(this));
    }

    public void recalculateThumbnails() {
        // A `to` of 0 counts as unset and falls back to maxLength.
        if (this.to == 0) {
            this.to = maxLength;
        }

        double from = this.from;
        double to = this.to;
        viewWidth = recyclerView.getMeasuredWidth();
        int maxThumbWidth = viewWidth / 4;
        int minThumbWidth = viewWidth / 10;
        // width of the whole video when the selected range fills the view
        double fullWidth = viewWidth * (videoLength / (to - from));
        // largest halving of the full width that fits in a quarter of the view
        double largeWidth = fullWidth;
        // Halves at least once: 4000, 2000, 1000, 500, then 250, which is not above maxThumbWidth
        // 250, so largeWidth is 250.
        do {
            largeWidth /= 2.0;
        } while (largeWidth > maxThumbWidth);
        // smallest halving of the full width that still covers a tenth of the view
        double smallWidth;
        // Keeps halving while the half still reaches minThumbWidth 100: 4000 down to 125, since
        // 62.5 is below 100.
        for (smallWidth = fullWidth; !(smallWidth / 2.0 < minThumbWidth); smallWidth /= 2.0) {}
        // In the same example, 60 / 4000 = 0.015 per pixel.
        secondsPerPixel = videoLength / fullWidth;
        double pointInterval;
        // The previous interval is kept while its pixel width lies between smallWidth and
        // maxThumbWidth; otherwise it snaps to a bound. The first pass gives 125 * 0.015 = 1.875.
        if (thumbInterval == 0) {
            pointInterval = smallWidth * secondsPerPixel;
        } else if (thumbInterval <= secondsPerPixel * smallWidth) {
            pointInterval = smallWidth * secondsPerPixel;
        } else if (thumbInterval > secondsPerPixel * maxThumbWidth) {
            pointInterval = secondsPerPixel * largeWidth;
        } else {
            pointInterval = thumbInterval;
        }
        // beforeContent ends as the last index whose interval finishes before from. With from 5
        // and interval 1.875 it is 1, at time 1.875.
        int index = 0;
        int beforeContent = 0;
        double position = 0;
        List<TimePoint> thumbnailList = new ArrayList<>();
        // Points run from 0 in interval steps; the last one may start just before the end and
        // reach past it.
        while (position < videoLength) {
            if (position + pointInterval < from) {
                beforeContent = index;
            }
            TimePoint tp = new TimePoint();
            tp.setValue(position);
            thumbnailList.add(tp);
            position += pointInterval;
            index++;
        }
        // The adapter is created once and reused on later passes.
        if (recyclerView.getAdapter() == null) {
            adapter = new ThumbnailAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.setVideoPath(videoSource);
        // 1.875 / 0.015 gives thumbnails 125 px wide.
        int thumbnailWidth = (int) (pointInterval / secondsPerPixel);
        adapter.setTimePoints(thumbnailList, thumbnailWidth);
        // Remembering the interval keeps the thumbnail size steady across small zoom changes until
        // it leaves the allowed band.
        thumbInterval = pointInterval;
        // In the example, (1.875 - 5) / 0.015 is about -208, so item 1 starts 208 px left of the
        // edge and from lands at the edge.
        int dp = (int) ((thumbnailList.get(beforeContent).getValue() - from) / secondsPerPixel);
        recyclerView.getLinearLayoutManager().scrollToPositionWithOffset(beforeContent, dp);
    }

    /**
     * Public methods
     */

    public void setRange(double from, double to) {
        this.from = from;
        this.to = to;
        // Before the first build this only stores the range; onMeasure builds the strip later.
        if (secondsPerPixel != 0) {
            recalculateThumbnails();
            notifyListener();
        }
    }

    public void clearThumbnails() {
        if (adapter != null)
            adapter.clearCache();
    }

    public void beginSeeking() {
        // Turns adapter auto-loading on while a seek lasts; endSeeking turns it off.
        if (adapter != null)
            adapter.setAutoLoad(true);
    }

    public void endSeeking() {
        if (adapter != null)
            adapter.setAutoLoad(false);
    }

    public void showHandles() {
        handlesVisible = true;
        topBorder.setVisibility(View.VISIBLE);
        bottomBorder.setVisibility(View.VISIBLE);
        leftBorder.setVisibility(View.VISIBLE);
        rightBorder.setVisibility(View.VISIBLE);

        startCropper.setVisibility(View.VISIBLE);
        endCropper.setVisibility(View.VISIBLE);

        if (recyclerTouchListener != null) {
            recyclerView.setOnTouchListener(recyclerTouchListener);
        }
        recyclerView.setScrollingEnabled(true);
        // Removing the scroll listener before adding it back keeps it registered only once.
        if (recyclerScrollListener != null) {
            recyclerView.stopScroll();
            recyclerView.removeOnScrollListener(recyclerScrollListener);
            recyclerView.addOnScrollListener(recyclerScrollListener);
        }
    }

    public void hideHandles() {
        handlesVisible = false;
        topBorder.setVisibility(View.GONE);
        bottomBorder.setVisibility(View.GONE);
        leftBorder.setVisibility(View.GONE);
        rightBorder.setVisibility(View.GONE);

        startCropper.setVisibility(View.GONE);
        endCropper.setVisibility(View.GONE);

        recyclerView.setScrollingEnabled(false);
        if (recyclerScrollListener != null) {
            recyclerView.removeOnScrollListener(recyclerScrollListener);
            recyclerView.stopScroll();
        }
    }

    public void hideMarker() {
        marker.setVisibility(View.GONE);
    }

    public double getFrom() {
        return from;
    }

    public double getTo() {
        return to;
    }

    public String getVideoSource() {
        return videoSource;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // viewWidth is updated inside recalculateThumbnails, so repeated measures at the same
        // width skip the rebuild. A length and a source must both exist.
        if (viewWidth != recyclerView.getMeasuredWidth() && maxLength > 0
                && this.getMeasuredWidth() > 0 && !TextUtils.isEmpty(videoSource)) {
            recalculateThumbnails();
        }
    }

    /** Public Api */

    public void setCurrentPosition(double newLocation) {
        marker.setVisibility(View.GONE);
    }

    public void setMaxLength(double maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinRange(double minRange) {
        this.minRange = minRange;
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected shows the handles with trimmer-colored top and bottom borders and enables
        // scrolling. Unselected shows bright borders all round and hides the handles.
        if (selected) {
            topBorder.setBackgroundColor(getContext().getResources().getColor(R.color.trimmer_borders));
            bottomBorder.setBackgroundColor(getContext().getResources().getColor(R.color.trimmer_borders));
            leftBorder.setVisibility(View.GONE);
            rightBorder.setVisibility(View.GONE);

            startCropper.setVisibility(View.VISIBLE);
            endCropper.setVisibility(View.VISIBLE);
        } else {
            topBorder.setBackgroundColor(getContext().getResources().getColor(R.color.bright));
            bottomBorder.setBackgroundColor(getContext().getResources().getColor(R.color.bright));
            rightBorder.setBackgroundColor(getContext().getResources().getColor(R.color.bright));
            leftBorder.setBackgroundColor(getContext().getResources().getColor(R.color.bright));

            leftBorder.setVisibility(View.VISIBLE);
            rightBorder.setVisibility(View.VISIBLE);

            startCropper.setVisibility(View.GONE);
            endCropper.setVisibility(View.GONE);
        }
        recyclerView.setScrollingEnabled(selected);
    }

    public void setTrimmerListener(TrimmerCallback listener) {
        this.trimmerListener = listener;
    }

    /**
     * Set/get values
     */

    public void setVideoSource(String videoSource) {
        // A null or empty source is ignored, keeping the previous source and length. Otherwise the
        // duration is read from the file.
        if (!TextUtils.isEmpty(videoSource)) {
            this.videoSource = videoSource;
            videoLength = VideoUtils.getVideoDuration(getContext(), new File(this.videoSource));
        }
    }
}
