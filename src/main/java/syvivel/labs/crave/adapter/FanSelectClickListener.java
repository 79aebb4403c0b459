/*
 * Reports a tap on an artist row's select button as an item click, only outside fan mode, only for
 * a pinned row and never while a segment is being trimmed.
 */
package syvivel.labs.crave.adapter;

import android.view.View;

import syvivel.labs.crave.colab.ColabItem;

class FanSelectClickListener implements View.OnClickListener
{
    final VideoColabAdapter adapter;
    final ColabItem item;
    final int position;

    FanSelectClickListener(VideoColabAdapter adapter, ColabItem item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (!adapter.fanMode && adapter.listener != null && !adapter.trimmingActive && item.isPinned())
            adapter.listener.onItemClicked(position);
    }
}
