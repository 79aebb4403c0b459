/*
 * On tap, passes the user's username to the card header's notificationListener, and does nothing
 * while none is set.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

import syvivel.labs.crave.entities.User;

class ThumbnailClickListener implements View.OnClickListener {
    final CardHeaderView cardView;
    final User user;
    
    ThumbnailClickListener(CardHeaderView cardView, User user) {
        this.cardView = cardView;
        this.user = user;
    }
    
    @Override
    public void onClick(View v) {
        if (cardView.notificationListener != null) {
            // Uses the user captured when setUserThumbnail installed this listener; each later
            // call replaces it.
            cardView.notificationListener.onUserClicked(user.getUsername());
        }
    }
}
