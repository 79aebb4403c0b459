package syvivel.labs.crave.activities;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the last row of results comes into view.
 */
class ImageSearchScrollListener extends RecyclerView.OnScrollListener {
    final ImageSearchActivity activity;

    ImageSearchScrollListener(ImageSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
            activity.loadNextPage();
        }
    }
}
