/*
 * A horizontal RecyclerView that moves one item per fling and keeps a current position index,
 * reporting each change to a listener. fling replaces the default behaviour: it measures how far
 * to scroll so the next or previous item is centred, starts a smooth scroll, and steps currentPos
 * by one. It also records the item decorations added to it so hasItemDecorations can report
 * whether any are present. nudgeScroll scrolls a short distance and posts a runnable after a
 * delay.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CollectionRecyclerView extends RecyclerView {

    private int currentPos;
    private OnPositionChangedListener positionListener;
    private String mainEntityId;
    /**
     * Mirrors the listeners passed to addItemDecoration(), so hasItemDecorations() can report them. The list is
     * created on the first add.
     */
    private List<ItemDecoration> scrollListeners;

    public CollectionRecyclerView(Context context) {
        super(context);
    }

    public CollectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void notifyPositionChanged()
    {
        if(positionListener != null)
            positionListener.onPositionChanged(currentPos);
    }

    @Override
    public void addItemDecoration(ItemDecoration listener) {
        super.addItemDecoration(listener);

        // Store a reference of the listener
        if(scrollListeners == null)
            scrollListeners = new ArrayList<>();

        // The same decoration added twice is stored twice, and removeItemDecoration drops one copy
        // per call.
        scrollListeners.add(listener);
    }

    @Override
    public void removeItemDecoration(ItemDecoration listener) {
        super.removeItemDecoration(listener);

        if(scrollListeners != null && scrollListeners.contains(listener))
            scrollListeners.remove(listener);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Requires a LinearLayoutManager and at least one visible child; otherwise the cast or the
        // view lookups below fail.
        final LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int lastVisiblePos = lm.findLastVisibleItemPosition();

        View firstVisibleChild = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        View lastVisibleChild = lm.findViewByPosition(lastVisiblePos);

        // Get left and right match margins
        int leftMargin = ( getWidth() - lastVisibleChild.getWidth() ) / 2;
        // Centring math: with width 1000 and 800px children, leftMargin is 100, so a last child
        // whose left edge is at 700 scrolls by 600; rightMargin is 900, the right edge of a
        // centred first child.
        int rightMargin = ( getWidth() - firstVisibleChild.getWidth() ) / 2 + firstVisibleChild.getWidth();
        int lastVisibleLeftSide = lastVisibleChild.getLeft();
        int firstVisibleRightSide = firstVisibleChild.getRight();

        int distToLeft = lastVisibleLeftSide - leftMargin;
        int distToRight = rightMargin - firstVisibleRightSide;

        // Only the horizontal velocity matters; zero counts as a backward fling.
        if (velocityX > 0) {
            smoothScrollBy(distToLeft, 0);
            // Forward flings have no upper bound here; only the lower bound of 0 is enforced.
            currentPos += 1;

        } else {
            smoothScrollBy(-distToRight, 0);
            currentPos -= 1;

            if (currentPos < 0) {
                currentPos = 0;
            }
        }

        // The listener is notified on every fling, even when currentPos was already 0 and stayed
        // there.
        notifyPositionChanged();

        // super.fling is never called, so the default fling never runs; returning true reports the
        // fling as handled.
        return true;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public String getMainEntityId() {
        return mainEntityId;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void setMainEntityId(String mainEntityId) {
        this.mainEntityId = mainEntityId;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.positionListener = listener;
    }


    public boolean hasItemDecorations()
    {
        // Reflects only decorations added through this class's override.
        return (scrollListeners != null && !scrollListeners.isEmpty());
    }
    public void nudgeScroll()
    {
        try {
            smoothScrollBy(200, 0);
            // Scrolls 200px right, then hands this view to CollectionScrollRunnable after 500ms;
            // exceptions are printed rather than thrown.
            postDelayed(new CollectionScrollRunnable(this), 500);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
