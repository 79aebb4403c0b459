/*
 * Ends trimming when a trimmer row's edit button is tapped. It clears the item's editing flag and
 * the adapter-wide trimming flag, notifies the listener for local items and rebinds every row;
 * taps on a row not being edited do nothing.
 */
package syvivel.labs.crave.adapter;

import android.view.View;

import syvivel.labs.crave.colab.VideoColabItem;

class ToggleEditClickListener implements View.OnClickListener
{
    final VideoColabAdapter adapter;
    final VideoColabItem item;

    ToggleEditClickListener(VideoColabAdapter adapter, VideoColabItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        if (item.isEditing())
        {
            item.setEditing(false);
            adapter.trimmingActive = false;
            if (adapter.listener != null && !item.isRemote())
                adapter.listener.onTrimmingStopped();
            adapter.notifyDataSetChanged();
        }
    }
}
