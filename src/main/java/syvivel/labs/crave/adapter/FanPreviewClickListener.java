/*
 * Reports a tap on a fan row's preview button as an item click at the bound position, only outside
 * fan mode and only while the row is swiped open (pinned).
 */
package syvivel.labs.crave.adapter;

import android.view.View;

import syvivel.labs.crave.colab.ColabItem;

class FanPreviewClickListener implements View.OnClickListener
{
    final VideoColabAdapter adapter;
    final ColabItem item;
    final int position;

    FanPreviewClickListener(VideoColabAdapter adapter, ColabItem item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (!adapter.fanMode && adapter.listener != null && item.isPinned())
            adapter.listener.onItemClicked(position);
    }
}
