/*
 * Gives each grid cell the same 2 dp inset on all four sides, so neighbouring cells end up 4 dp
 * apart and the outer cells 2 dp from the grid edge.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import syvivel.labs.crave.util.Helpers;

/**
 * Leaves a small gap around each cell of the grid.
 */
class ImageSpacingDecoration extends RecyclerView.ItemDecoration {
    final ImageSearchActivity activity;
    final int spacing;

    ImageSpacingDecoration(ImageSearchActivity activity, Context context) {
        this.activity = activity;
        // Converted to pixels once here from the context's density, instead of on every layout
        // pass.
        spacing = Helpers.dpToPx(context, 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
