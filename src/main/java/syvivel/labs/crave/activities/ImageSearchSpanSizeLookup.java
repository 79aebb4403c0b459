package syvivel.labs.crave.activities;

import android.support.v7.widget.GridLayoutManager;

/**
 * The progress footer takes the whole row of three; each image one cell.
 */
class ImageSearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ImageSearchActivity activity;

    ImageSearchSpanSizeLookup(ImageSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.resultsGrid.getAdapter().getItemViewType(position) == ImageResultAdapter.TYPE_FOOTER ? 3 : 1;
    }
}
