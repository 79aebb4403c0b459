/*
 * Receives one trimmer row's events for its item. Ending a gesture on an unpinned local segment
 * starts trimming, and range changes update the item. Scrub and playhead events pass straight to
 * the adapter's trimmerListener, which is read on each call, so setTrimmerListener also redirects
 * rows already bound.
 */
package syvivel.labs.crave.adapter;

import syvivel.labs.crave.colab.VideoColabItem;
import syvivel.labs.crave.videotrimmer.TrimmerCallback;

class TrimmerEventListener implements TrimmerCallback
{
    final VideoColabAdapter adapter;
    final VideoColabItem item;
    final int position;
    final TrimmerRowViewHolder holder;

    TrimmerEventListener(VideoColabAdapter adapter, VideoColabItem item, int position, TrimmerRowViewHolder holder)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onGestureEnd()
    {
        // trimmingActive lets only one segment edit at a time; remote rows and pinned rows never
        // start editing.
        if (!adapter.trimmingActive && !item.isRemote() && !item.isPinned())
        {
            item.setEditing(true);
            adapter.trimmingActive = true;
            if (adapter.listener != null)
                adapter.listener.onSegmentAdded(position, adapter, item);
            // The rebind shows handles on this row and turns swipes and drags off on every row.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPositionSet(double playheadPosition)
    {
        if (adapter.trimmerListener != null)
            adapter.trimmerListener.onPositionSet(playheadPosition);
    }

    @Override
    public void onRangeChanged(double from, double to)
    {
        item.setFrom(from);
        item.setTo(to);
        // The range is always saved on the item but is passed on only while editing; the playhead
        // then moves to the new end.
        if (adapter.trimmerListener != null)
            if (item.isEditing())
                adapter.trimmerListener.onRangeChanged(from, to);
        holder.trimmer.setCurrentPosition(to);
    }

    @Override
    public void onScrubStart()
    {
        if (adapter.trimmerListener != null)
            adapter.trimmerListener.onScrubStart();
    }

    @Override
    public void onScrubbing(double playheadPosition)
    {
        if (adapter.trimmerListener != null)
            adapter.trimmerListener.onScrubbing(playheadPosition);
    }

    @Override
    public void onDragMoved()
    {
        if (adapter.trimmerListener != null)
            adapter.trimmerListener.onDragMoved();
    }

    @Override
    public void onScrubEnd()
    {
        if (adapter.trimmerListener != null)
            adapter.trimmerListener.onScrubEnd();
    }
}
