/*
 * Gives the fling animator a single scroller interface. It uses OverScroller on API level 9 and
 * above and the plain Scroller below that, choosing once in the constructor and routing each call
 * by the useLegacy flag. Only one of the two scroller fields is set in any instance.
 */
package syvivel.labs.crave.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * This annotation lets the code refer to OverScroller, which was added in API 9; the runtime check
 * in the constructor keeps older devices on Scroller.
 */
@TargetApi(9)
class ScrollerWrapper {

    Scroller scroller;

    OverScroller overScroller;

    boolean useLegacy;

    final TouchImageView view;

    public ScrollerWrapper(TouchImageView view, Context context) {

        this.view = view;

        // GINGERBREAD is API level 9, the same level as the annotation, so OverScroller is created
        // only on devices that have it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {

            useLegacy = true;

            scroller = new Scroller(context);
        } else {

            useLegacy = false;

            overScroller = new OverScroller(context);
        }
    }

    /**
     * The minimum and maximum values bound where the fling may move; when a minimum equals its
     * maximum, that axis stays fixed.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY) {

        if (useLegacy) {

            scroller.fling(startX, startY, velocityX, velocityY,minX, maxX, minY, maxY);
        } else {

            overScroller.fling(startX, startY, velocityX, velocityY,minX, maxX, minY, maxY);
        }
    }

    public void forceFinish(boolean finished) {

        if (useLegacy) {

            scroller.forceFinished(finished);
        } else {

            overScroller.forceFinished(finished);
        }
    }

    public boolean isFinished() {

        return useLegacy ? scroller.isFinished() : overScroller.isFinished();
    }

    /**
     * Returns true while the fling is still moving, after updating the current position that
     * getCurrX and getCurrY report.
     */
    public boolean computeScrollOffset() {

        if (useLegacy) {

            return scroller.computeScrollOffset();
        } else {

            overScroller.computeScrollOffset();

            return overScroller.computeScrollOffset();
        }
    }

    public int getCurrX() {

        return useLegacy ? scroller.getCurrX() : overScroller.getCurrX();
    }

    public int getCurrY() {

        return useLegacy ? scroller.getCurrY() : overScroller.getCurrY();
    }
}
