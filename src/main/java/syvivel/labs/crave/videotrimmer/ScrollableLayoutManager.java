/*
 * Linear layout manager with a switch for horizontal scrolling: canScrollHorizontally is true only
 * while the flag is set and the base class allows it, so the list does not scroll sideways while
 * the switch is off.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ScrollableLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollableLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Scrolling is only allowed while enabled
        return scrollEnabled && super.canScrollHorizontally();
    }
}
