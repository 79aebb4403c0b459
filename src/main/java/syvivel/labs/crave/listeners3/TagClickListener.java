/*
 * On click, sends the captured tag string and its entity to setTag on the adapter's callback
 * listener, which is used without a null check.
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;

class TagClickListener implements View.OnClickListener {

    final String tag;
    final StreamEntity entity;
    final FeedAdapter adapter;

    TagClickListener(FeedAdapter adapter, StreamEntity entity, String tag) {
        this.adapter = adapter;
        this.entity = entity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.setTag(entity, tag);
    }
}
