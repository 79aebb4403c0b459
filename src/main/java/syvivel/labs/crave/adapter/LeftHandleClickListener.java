/*
 * Forwards a tap on a trimmer row's left handle as a left-segment click with true as last
 * argument, only for a local (non-remote), swiped-open segment while no trimming runs.
 */
package syvivel.labs.crave.adapter;

import android.view.View;

import syvivel.labs.crave.colab.VideoColabItem;

class LeftHandleClickListener implements View.OnClickListener
{
    final VideoColabAdapter adapter;
    final VideoColabItem item;
    final int position;

    LeftHandleClickListener(VideoColabAdapter adapter, VideoColabItem item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null && !item.isRemote() && !adapter.trimmingActive && item.isPinned())
            adapter.listener.onSegmentLeftClicked(position, adapter, true);
    }
}
