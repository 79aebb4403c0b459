/*
 * Selects a trimmer on the trimming screen when its thumb is clicked, using the Integer stored as
 * the thumb's tag as the index, so each thumb needs that tag set.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.videotrimmer.TrimmerContainer;

class ThumbClickListener implements View.OnClickListener {
    final VideoTrimmingActivity activity;
    final TrimmerContainer thumb;

    ThumbClickListener(VideoTrimmingActivity activity, TrimmerContainer thumb) {
        this.activity = activity;
        this.thumb = thumb;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectTrimmer(((Integer) this.thumb.getTag()).intValue());
    }
}
