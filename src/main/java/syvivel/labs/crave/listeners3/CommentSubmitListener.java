/*
 * Adapts CollectionAdapter callbacks so that each requested page value is submitted through
 * submitVote, together with the collection adapter, the entity and the entity's media.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.adapter.CollectionListener;
import syvivel.labs.crave.entities.StreamEntity;

class CommentSubmitListener implements CollectionListener{

    final StreamEntity entity;
    final FeedAdapter adapter;
    final CollectionAdapter collectionAdapter;

    CommentSubmitListener(FeedAdapter adapter, CollectionAdapter collectionAdapter, StreamEntity entity) {
        this.adapter = adapter;
        this.collectionAdapter = collectionAdapter;
        this.entity =  entity;
    }

    @Override
    public void onRefresh() {
        return;
    }

    @Override
    public void onPageRequested(String value) {
        if (adapter.listener != null) {
            adapter.listener.submitVote(collectionAdapter, entity, entity.getMedia(), value);
        }
    }
}
