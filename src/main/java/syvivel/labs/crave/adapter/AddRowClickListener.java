/*
 * Handles a tap on the add row. It inserts a record item at the add row's index and an upload item
 * right after it, drops the add row and tells the adapter's listener that a record was added.
 */
package syvivel.labs.crave.adapter;

import android.view.View;

import syvivel.labs.crave.colab.ColabRecordItem;
import syvivel.labs.crave.colab.ColabUploadItem;

class AddRowClickListener implements View.OnClickListener
{
    final VideoColabAdapter adapter;
    final int position;

    AddRowClickListener(VideoColabAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.items.add(position, new ColabRecordItem());
        adapter.items.add(position + 1, new ColabUploadItem());
        adapter.notifyDataSetChanged();

        // The add row was still in the list, so it now holds at least three items and this check
        // lets removeAddRow run.
        if (adapter.items.size() > 2)
            adapter.removeAddRow();
        if (adapter.listener != null)
            adapter.listener.onRecordAdded();
    }
}
