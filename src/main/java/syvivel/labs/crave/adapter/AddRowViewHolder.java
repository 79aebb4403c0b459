/*
 * View holder for the add row; it gives the swipe library the layout's RelativeLayout as the
 * swipeable container, though bindAddRow sets both swipe limits to zero.
 */
package syvivel.labs.crave.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.splay.jockiboijonna.R;

public class AddRowViewHolder extends AbstractDraggableSwipeableItemViewHolder
{
    RelativeLayout container;
    public AddRowViewHolder(View v)
    {
        super(v);
        container = (RelativeLayout) v.findViewById(R.id.layout);
    }

    @Override
    public View getSwipeableContainerView()
    {
        return container;
    }
}
