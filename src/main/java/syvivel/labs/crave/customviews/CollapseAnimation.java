/*
 * Animates a view's layout height from its current value to a given end height over 350 ms. It
 * requests a new layout on every frame and reports a scaled progress value to an optional
 * listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {

    final PollChartView chartView;

    View target;
    int startHeight;
    int endHeight;
    int delta;
    private int targetHeight;
    private ProgressListener listener;

    public CollapseAnimation(PollChartView chartView, View target, int endHeight, int targetHeight, ProgressListener listener) {
        this.chartView = chartView;
        this.target = target;
        this.targetHeight = targetHeight;
        this.startHeight = target.getLayoutParams().height;
        this.endHeight = endHeight;
        // The difference is signed, so the same code can shrink or grow the view; for example,
        // start 200 and end 50 give -150, which reaches a height of 125 at half time.
        this.delta = this.endHeight - this.startHeight;
        this.listener = listener;
        setFillAfter(false);
        setDuration(350);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        target.getLayoutParams().height = startHeight + (int) (delta * interpolatedTime);
        target.requestLayout();

        if (listener != null) {
            // Progress runs from 0 up to targetHeight with the interpolated time, whatever the
            // real heights are; for example, targetHeight 80 at time 0.25 reports 20.
            float progress = targetHeight * interpolatedTime;
            listener.onProgress((int) progress);
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Returns true because the animation changes the view's size, not only how it is drawn.
        return true;
    }
}
