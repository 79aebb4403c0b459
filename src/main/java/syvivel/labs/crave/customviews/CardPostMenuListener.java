/*
 * Callback contract for a post card menu: the chosen action with its entity, menu dismissal, and
 * card taps.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.entities.StreamEntity;

public interface CardPostMenuListener {

    public void onMenuAction(MenuAction action, StreamEntity streamEntity);
    public void onMenuDismissed();
    public void onCardTapped();

}
