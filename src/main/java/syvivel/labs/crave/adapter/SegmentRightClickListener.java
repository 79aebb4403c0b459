/*
 * Forwards a tap on an artist row's right segment button as a right-segment click with false as
 * last argument; only trimming blocks it, not fan mode or pinning.
 */
package syvivel.labs.crave.adapter;

import android.view.View;

class SegmentRightClickListener implements View.OnClickListener
{
    final VideoColabAdapter adapter;
    final int position;

    SegmentRightClickListener(VideoColabAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null && !adapter.trimmingActive)
            adapter.listener.onSegmentRightClicked(position, adapter, false);
    }
}
