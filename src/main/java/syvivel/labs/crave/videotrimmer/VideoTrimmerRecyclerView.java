/*
 * A horizontal RecyclerView for the trimmer's thumbnail strip. Every constructor installs its own
 * ScrollableLayoutManager. The manager is exposed so callers can scroll to a position with an
 * offset. Scroll enabling is forwarded to the manager so the trimmer can lock or unlock the strip.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class VideoTrimmerRecyclerView extends RecyclerView {

    private ScrollableLayoutManager layoutManager;

    /**
     * Constructors
     */

    public VideoTrimmerRecyclerView(final Context context) {
        super(context);
        initLayout();
    }

    public VideoTrimmerRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public VideoTrimmerRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        // The layout is horizontal and not reversed, so item 0 is at the left.
        layoutManager = new ScrollableLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public ScrollableLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    public void setScrollingEnabled(final boolean scrollingEnabled) {
        layoutManager.setScrollEnabled(scrollingEnabled);
    }
}
