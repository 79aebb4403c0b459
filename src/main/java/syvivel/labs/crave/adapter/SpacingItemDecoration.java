/*
 * Adds horizontal spacing between RecyclerView items and leaves the outer edges of the first and
 * last items flush.
 */
package syvivel.labs.crave.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.State;
import android.util.Log;
import android.view.View;

public class SpacingItemDecoration extends ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, State state) {

        final int itemPosition = parent.getChildAdapterPosition(view);
        Log.d("SpacingItemDecor", "getItemOffsets: " + itemPosition);
        // A lone item gets no horizontal offset.
        if(parent.getAdapter().getItemCount() == 1){
            outRect.right = 0;
            outRect.left = 0;
        }else {
            // The last item gets only left space, the first only right space, and middle items
            // both. With spacing 8, neighbouring items end up 16 apart.
            if(itemPosition == parent.getAdapter().getItemCount() -1 ){
                outRect.left = spacing;
            }else if(itemPosition == 0){
                outRect.right = spacing;
            }else{
                outRect.right = spacing;
                outRect.left = spacing;
            }
        }
    }
}
