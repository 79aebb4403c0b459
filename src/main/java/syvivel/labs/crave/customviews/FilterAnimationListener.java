/*
 * Chains the entry animations of the filter items. When one animation ends, its layout is made
 * visible and the stream filters view is asked to continue the sequence from the stored index with
 * the same item list.
 */
package syvivel.labs.crave.customviews;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.List;

class FilterAnimationListener implements Animation.AnimationListener {

    final StreamFiltersView streamFiltersView;
    final LinearLayout layout;
    final int index;
    final List items;

    FilterAnimationListener(StreamFiltersView streamFiltersView, LinearLayout layout, List items, int index) {

        this.streamFiltersView = streamFiltersView;
        this.layout = layout;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The layout is made visible only once its own animation has finished, and before the next
        // item in the sequence starts.
        layout.setVisibility(View.VISIBLE);

        streamFiltersView.animateInSequence(items, index);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
