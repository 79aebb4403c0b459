/*
 * Reports a tap on a trimmer row's remove button as an item click; it deletes nothing itself and
 * is ignored in fan mode or during trimming.
 */
package syvivel.labs.crave.adapter;

import android.view.View;

class RemoveClickListener implements View.OnClickListener
{
    final VideoColabAdapter adapter;
    final int position;

    RemoveClickListener(VideoColabAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (!adapter.fanMode && adapter.listener != null && !adapter.trimmingActive)
            adapter.listener.onItemClicked(position);
    }
}
