/*
 * Maps a post card's menu events onto the adapter's callback listener, reading the listener field
 * at each event. It holds no entity of its own; the entity arrives with each menu action. Card
 * taps call onVotersOpen, dismissal calls onAnswersOpen, and each handled action goes to its
 * matching entity callback.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.customviews.CardPostMenuListener;
import syvivel.labs.crave.customviews.MenuAction;
import syvivel.labs.crave.entities.StreamEntity;

class EntityMenuListener implements CardPostMenuListener {

    final FeedAdapter adapter;

    EntityMenuListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCardTapped() {
        adapter.listener.onVotersOpen();
    }

    @Override
    public void onMenuDismissed() {
        adapter.listener.onAnswersOpen();
    }

    // menu action selected
    @Override
    public void onMenuAction(MenuAction action, StreamEntity entity) {
        // Actions without a case fall to default and are silently ignored; the listener is used
        // without a null check, so it must be set first.
        switch (action) {
            case VIEW:
                adapter.listener.onView(entity);
                break;
            case DELETE:
                adapter.listener.onDelete(entity);
                break;
            case PUBLISH:
                adapter.listener.onPublish(entity);
                break;
            case BLOCK:
                adapter.listener.onBlock(entity);
                break;
            case REPORT:
                adapter.listener.onReport(entity);
                break;
            case COLAB:
                adapter.listener.onColab(entity);
                break;
            default:
                break;
        }
    }
}
