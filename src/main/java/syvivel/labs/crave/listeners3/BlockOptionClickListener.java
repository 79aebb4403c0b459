package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Repost;

/**
 * Sends the captured Repost through reportOption, the same callback ReportOptionClickListener
 * uses.
 */
class BlockOptionClickListener implements View.OnClickListener {

    final Repost repost;
    final StreamEntity entity;
    final FeedAdapter adapter;

    BlockOptionClickListener(FeedAdapter adapter, StreamEntity entity, Repost repost) {
        this.adapter = adapter;
        this.entity = entity;
        this.repost = repost;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.reportOption(entity, repost);
        }
    }
}
